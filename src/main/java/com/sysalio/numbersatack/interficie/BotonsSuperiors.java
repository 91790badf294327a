/*
 * Builds the top strip of the game screen. It loads one texture atlas holding the bars, the
 * background and three action buttons, then draws the score, time and target texts and the buttons
 * onto the game scene held by the activity. Each button shows how many uses of its special action
 * remain, as read from AccionsEspecials. A touch spends one use and runs that action on the
 * current game. The constructor must run first, and dibuixarText and dibuixarBotons must have run
 * before the getters or the touch handlers are used, since those methods create the texts and
 * buttons the others read.
 */
package com.sysalio.numbersatack.interficie;

import android.annotation.SuppressLint;

import com.sysalio.numbersatack.GameActivity;
import com.sysalio.numbersatack.config.Constants;
import com.sysalio.numbersatack.object.AccionsEspecials;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BotonsSuperiors implements Constants {

    private BitmapTextureAtlas atlasBotons;
    private TextureRegion texturaUsuari, texturaObjectiu;
    private TiledTextureRegion texturaBotoCanvi, texturaBotoFroze, texturaBotoShowAnswer, fons;
    /**
     * Scales the button margin to set how far below the user bar the button row starts: y = bar
     * height + MARGE_ENTRE_BOTONS * 3.5.
     */
    private static final float MULTIPLICADOR_DALT = 3.5F;
    private Text textPuntUsuari, textTime, textObjectiu, textBoto1, textBoto2, textBoto3;
    private ButtonSprite accioCanviObjectiu, accioFroze, accioShowAnwser;
    private GameActivity g;

    @SuppressLint("NewApi")
    public BotonsSuperiors(GameActivity g) {
        this.g = g;
        // All six images share one 480x550 atlas, with regions placed at 60-pixel steps down the
        // left edge, so an image taller than 60 pixels would overlap the next one. The atlas is
        // loaded once, after every region has been created.
        atlasBotons = new BitmapTextureAtlas(g.getTextureManager(), 480, 550, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        texturaUsuari = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBotons, g, "barra_superior.png", 0, 0);
        texturaObjectiu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBotons, g, "barra_objectiu.png", 0, 60);
        texturaBotoCanvi = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlasBotons, g, "accio_canviobjectiu.png", 0, 120, 1, 1);
        texturaBotoFroze = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlasBotons, g, "accio_froze.png", 0, 180, 1, 1);
        texturaBotoShowAnswer = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlasBotons, g, "accio_showanswer.png", 0, 240, 1, 1);
        fons = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlasBotons, g, "fons_superior_joc.png", 0, 300, 1, 1);
        atlasBotons.load();
    }

    /**
     * Escriu els texts de la barra superior (punts,temps, objectiu)
     */
    public void dibuixarText() {

        // The argument before the vertex manager is the Text's character capacity: 10 for points,
        // 5 for time and 3 for the target below. Later setText updates must stay within those
        // lengths.
        textPuntUsuari = new Text(0, 0, g.getFont(), String.valueOf(g.getGame().getPuntsPartida()), 10, g.getVertex());
        // Puts the score in the right part of the bar: for a 480-wide screen and text 40 wide, x =
        // (440 / 4) * 2.5 + 40 = 315.
        textPuntUsuari.setPosition((float) (((WIDTH - textPuntUsuari.getWidth()) / 4) * 2.5 + textPuntUsuari.getWidth()),
                10.0F);
        g.getEscena().attachChild(textPuntUsuari);

        textTime = new Text(0, 0, g.getFont(), String.valueOf(g.getGame().getGameTime()), 5, g.getVertex());
        textTime.setPosition((WIDTH - textTime.getWidth()) / 4, 10.0F);
        g.getEscena().attachChild(textTime);

        textObjectiu = new Text(0, 0, g.getFont(), String.valueOf(g.getGame().getRound().getNumTrobar()), 3, g.getVertex());
        // Sits 10 pixels into the target bar, whose top is BOX_START_HEIGHT minus its height, the
        // same place dibuixarBotons puts that bar.
        textObjectiu.setPosition((WIDTH - textObjectiu.getWidth()) / 4, BOX_START_HEIGHT - texturaObjectiu.getHeight() + 10.0F);
        g.getEscena().attachChild(textObjectiu);
    }

    /**
     * Getters
     */
    public Text getTextTime() {
        // Returns null until dibuixarText has run; the same holds for the two getters below.
        return textTime;
    }

    public Text getTextObjectiu() {
        return textObjectiu;
    }

    public Text getTextPunts() {
        return textPuntUsuari;
    }

    /**
     * Dibuixa els botons de la part superior de la pantalla.
     */
    public void dibuixarBotons() {

        Sprite barraUsuari = new Sprite(0, 0, texturaUsuari, g.getVertex());
        g.getEscena().attachChild(barraUsuari);

        // The background starts directly under the user bar, at the bar's height.
        Sprite fonss = new Sprite(0, barraUsuari.getHeight(), fons, g.getVertex());
        g.getEscena().attachChild(fonss);

        Sprite barraObjectiu = new Sprite(0, 0, texturaObjectiu, g.getVertex());
        barraObjectiu.setPosition(0, BOX_START_HEIGHT - texturaObjectiu.getHeight());
        g.getEscena().attachChild(barraObjectiu);

        /**
         * Creem tots els botons i textos
         */

        accioCanviObjectiu = new ButtonSprite(MARGE_ENTRE_BOTONS, barraUsuari.getHeight() + MARGE_ENTRE_BOTONS * MULTIPLICADOR_DALT, texturaBotoCanvi, g.getVertex()) {
            // The action handler runs before the ButtonSprite's own touch handling, and the
            // button's own result is what goes back to the scene.
            @Override
            public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                changeObjective(pTouchEvent);
                return super.onAreaTouched(pTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
        String valor = AccionsEspecials.getQuantitatObjectiu(g);
        // The label's capacity is the length of the starting count, so the count shown can shrink
        // but a longer text would not fit.
        textBoto1 = new Text(0, 0, g.getFont(), valor, valor.length(), accioCanviObjectiu.getVertexBufferObjectManager());
        // Places the count three quarters across the free width and roughly centred in height,
        // raised 3 pixels. A 140-wide button with 20-wide text puts it at x = (120 / 4) * 3 = 90.
        textBoto1.setPosition(((accioCanviObjectiu.getWidth() - textBoto1.getWidth()) / 4) * 3, (accioCanviObjectiu.getHeight() - textBoto1.getHeight()) / 2 - 3);
        textBoto1.setColor(0.29f, 0.38f, 0.483f);
        accioCanviObjectiu.attachChild(textBoto1);
        // Only registered touch areas receive onAreaTouched, so without this the button would draw
        // but never respond.
        g.getEscena().registerTouchArea(accioCanviObjectiu);
        g.getEscena().attachChild(accioCanviObjectiu);

        // The second and third buttons are placed from the first button's width plus gaps of 40
        // and 60, not from their own widths.
        accioFroze = new ButtonSprite(accioCanviObjectiu.getWidth() + 40, barraUsuari.getHeight() + MARGE_ENTRE_BOTONS * MULTIPLICADOR_DALT, texturaBotoFroze, g.getVertex()) {
            @Override
            public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                Froze(pTouchEvent);
                return super.onAreaTouched(pTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };

        g.getEscena().registerTouchArea(accioFroze);
        g.getEscena().attachChild(accioFroze);
        valor = AccionsEspecials.getQuantitatFroze(g);
        textBoto2 = new Text(0, 0, g.getFont(), valor, valor.length(), accioFroze.getVertexBufferObjectManager());
        textBoto2.setPosition(((accioFroze.getWidth() - textBoto2.getWidth()) / 4) * 3, (accioFroze.getHeight() - textBoto2.getHeight()) / 2 - 3);
        textBoto2.setColor(0.29f, 0.38f, 0.483f);
        accioFroze.attachChild(textBoto2);

        accioShowAnwser = new ButtonSprite(accioCanviObjectiu.getWidth() * 2 + 60, barraUsuari.getHeight() + MARGE_ENTRE_BOTONS * MULTIPLICADOR_DALT, texturaBotoShowAnswer, g.getVertex()) {
            @Override
            public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                ShowAnswer(pTouchEvent);
                return super.onAreaTouched(pTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
        g.getEscena().registerTouchArea(accioShowAnwser);
        g.getEscena().attachChild(accioShowAnwser);
        valor = AccionsEspecials.getQuantitatShowAnswer(g);
        textBoto3 = new Text(0, 0, g.getFont(), valor, valor.length(), accioShowAnwser.getVertexBufferObjectManager());
        textBoto3.setPosition(((accioShowAnwser.getWidth() - textBoto3.getWidth()) / 4) * 3, (accioShowAnwser.getHeight() - textBoto3.getHeight()) / 2 - 3);
        textBoto3.setColor(0.29f, 0.38f, 0.483f);
        accioShowAnwser.attachChild(textBoto3);
    }

    /**
     * Cambia l'objectiu si quedan quantitat
     */
    public void changeObjective(TouchEvent pTouchEvent) {
        // The count is stored as text and parsed here. At zero every event is ignored, so the
        // button neither shrinks nor acts, and a non-numeric count would throw
        // NumberFormatException.
        if (Integer.valueOf(AccionsEspecials.getQuantitatObjectiu(g)) > 0) {
            // A press shrinks the button to 90%. The release performs the change, restores the
            // scale, spends one use and shows the new count read back from AccionsEspecials.
            if (pTouchEvent.isActionUp()) {
                g.getGame().getRound().getObjective().createObjective();
                accioCanviObjectiu.setScale(1);
                AccionsEspecials.restarObjectiu(g);
                textBoto1.setText(AccionsEspecials.getQuantitatObjectiu(g));
            } else if (pTouchEvent.isActionDown()) {
                accioCanviObjectiu.setScale(0.9f);
            }
        }
    }

    /**
     * Para el temps
     */
    public void Froze(TouchEvent pTouchEvent) {
        if (Integer.valueOf(AccionsEspecials.getQuantitatFroze(g)) > 0) {
            if (pTouchEvent.isActionUp()) {
                // Same press and release pattern as changeObjective, applied to the game's freeze
                // action.
                g.getGame().setFroze();
                accioFroze.setScale(1);
                AccionsEspecials.restarFroze(g);
                textBoto2.setText(AccionsEspecials.getQuantitatFroze(g));
            } else if (pTouchEvent.isActionDown()) {
                accioFroze.setScale(0.9f);
            }
        }
    }

    /**
     * Mostra la resposta.
     */
    public void ShowAnswer(TouchEvent pTouchEvent) {
        if (Integer.valueOf(AccionsEspecials.getQuantitatShowAnswer(g)) > 0) {
            if (pTouchEvent.isActionUp()) {
                // Same pattern again, asking the game to show the answer.
                g.getGame().showAnswer();
                accioShowAnwser.setScale(1);
                AccionsEspecials.restarShowAnswer(g);
                textBoto3.setText(AccionsEspecials.getQuantitatShowAnswer(g));
            } else if (pTouchEvent.isActionDown()) {
                accioShowAnwser.setScale(0.9f);
            }
        }
    }
}
