/*
 * Pause menu shown over the game scene with two text items, continue and exit. clickOnMenu toggles
 * it by attaching it as the game scene's child scene, and either the continue item or a second
 * toggle takes it off again. The exit item closes the activity.
 */
package com.sysalio.numbersatack.interficie;

import com.sysalio.lib.helpers.Logs;
import com.sysalio.numbersatack.GameActivity;
import com.sysalio.numbersatack.R;
import com.sysalio.numbersatack.config.Constants;

import java.util.Locale;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.andengine.util.color.Color;

public class GameMenuScene extends MenuScene implements Constants, MenuScene.IOnMenuItemClickListener {

    private GameActivity g;

    public GameMenuScene(GameActivity g) {
        super(g.getCamara());
        this.g = g;
        createMenuScene();
    }

    /**
     * Crea el menu de l'activity.
     */
    protected void createMenuScene() {
        // Labels come from string resources and are upper-cased with Locale.US, so the result does
        // not depend on the device language.
        final String textContinue = g.getResources().getString(R.string.continue_txt).toUpperCase(Locale.US);
        // The item IDs must match the cases in onMenuItemClicked.
        final IMenuItem resetMenuItem = new ColorMenuItemDecorator(
                new TextMenuItem(MENU_RESET, g.getFont(), textContinue, g.getVertex()), new Color(1.0f, 0, 0), new Color(1.0f, 1.0f, 1.0f));
        // Standard alpha blending, so the font's transparent pixels blend with what lies beneath.
        resetMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        addMenuItem(resetMenuItem);

        final String textQuit = g.getResources().getString(R.string.exit).toUpperCase(Locale.US);
        // Each item turns red while selected and white otherwise, through the colour decorator.
        final IMenuItem quitMenuItem = new ColorMenuItemDecorator(
                new TextMenuItem(MENU_QUIT, g.getFont(), textQuit, g.getVertex()), new Color(1.0f, 0, 0), new Color(1.0f, 1.0f, 1.0f));
        quitMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        addMenuItem(quitMenuItem);
        // Arranges the items added above, so it runs after both addMenuItem calls.
        buildAnimations();
        // In debug builds the menu has no background and the game stays visible behind it;
        // otherwise a solid grey-green fill covers it.
        if (Logs.IS_DEBUG) {
            setBackgroundEnabled(false);
        } else {
            setBackground(new Background(0.647f, 0.705f, 0.69f));
            setBackgroundEnabled(true);
        }
        setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
        switch (pMenuItem.getID()) {
            // Resets the game scene, removes this menu from it and resets the menu so it opens
            // fresh next time.
            case MENU_RESET:
                g.getEscena().reset();
                g.getEscena().clearChildScene();
                pMenuScene.reset();
                return true;
            case MENU_QUIT:
                g.finish();
                return true;
            default:
                // Returning false leaves unknown items unhandled.
                return false;
        }
    }


    /**
     * Dona funcionalitat al boto de menu
     */
    public void clickOnMenu() {
        // Any child scene on the game scene counts as the menu being open. When none is attached,
        // the menu goes on with modal update and touch but not modal draw, so the game keeps
        // drawing underneath while its updates and touches stop.
        if (g.getEscena().hasChildScene()) {
            /* Remove the menu and reset it. */
            back();
        } else {
            /* Attach the menu. */
            g.getEscena().setChildScene(this, false, true, true);
        }
    }
}
