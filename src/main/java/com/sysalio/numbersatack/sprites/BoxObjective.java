/*
 * A 40 by 40 marker for one objective slot, placed at posX and at y = BOX_START_HEIGHT - 50, which
 * leaves a 10 px gap before the line where boxes start, labelled "!" when esObligtoria is set and
 * "?" otherwise.
 */
package com.sysalio.numbersatack.sprites;

import com.sysalio.numbersatack.GameActivity;
import com.sysalio.numbersatack.config.Constants;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.color.Color;

public class BoxObjective extends Sprite implements Constants{
    
    private Text texto;
    public static int BOX_WIDTH = 40;
    private static int BOX_HEIGHT = 40;
    private GameActivity gameActivity;
    private String valor;
    private boolean esObligtoria;

    public BoxObjective(final GameActivity gameActivity, int posX, TextureRegion textura, boolean esObligtoria) {
        super(posX, BOX_START_HEIGHT - BOX_HEIGHT - 10, BOX_WIDTH, BOX_HEIGHT, textura, gameActivity.getVertex());
        this.gameActivity = gameActivity;
        this.esObligtoria = esObligtoria;
        crearPieza();
    }

    private void crearPieza() {
        if (esObligtoria)
            valor = "!";
        else
            valor = "?";

        // A capacity of 1 fits either single-character label.
        texto = new Text(0, 0, gameActivity.getFont(), valor, 1, getVertexBufferObjectManager());

        // Centers the label within the 40 by 40 sprite.
        texto.setPosition((BOX_WIDTH - texto.getWidth()) / 2, (BOX_HEIGHT - texto.getHeight()) / 2);
        texto.setColor(Color.BLACK);

        attachChild(texto);
    }
}
