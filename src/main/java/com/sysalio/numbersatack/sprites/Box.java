/*
 * A tappable numbered tile in the board grid: an AnimatedSprite whose tile 0 is the unselected
 * look and tile 1 the selected one, with a centered Text child showing its value. The constructor
 * places it by column and row, takes its color from Board.COLOR at that moment, and builds a
 * separate explosion sprite. explotar attaches that sprite to the given scene, plays it once and
 * then detaches it. Round reads the value, color, selection and grid indices to score and remove
 * the box.
 */
package com.sysalio.numbersatack.sprites;

import com.sysalio.numbersatack.GameActivity;
import com.sysalio.numbersatack.config.Constants;
import com.sysalio.numbersatack.interficie.Board;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;

public class Box extends AnimatedSprite implements Constants {

    private int color;
    private int valor;
    private Text texto;
    private boolean seleccionada = false;
    private int posicioX;
    private int posicioY = 0;
    private boolean isBombaEspai = false;
    private boolean isBomba = false;
    public AnimatedSprite explotar;
    private GameActivity gameActivity;

    public Box(final GameActivity gameActivity, int posX, int posY, int valor) {
        super(-100, BOX_START_HEIGHT, BOX_WIDTH, BOX_HEIGHT, gameActivity.getBoard().getTexture(), gameActivity.getVertex());
        // Column posX maps to x = posX * BOX_WIDTH and row posY to y = HEIGHT - BOX_HEIGHT * (posY
        // + 1), so row 0 sits on the bottom edge and row 2 lies three box heights above it; this
        // replaces the start position given to super.
        setPosition(getNovaPosicioCaixa(posX), HEIGHT - (BOX_HEIGHT * (posY + 1)));
        this.gameActivity = gameActivity;
        this.posicioY = posY;
        this.color = Board.COLOR;

        this.valor = valor;
        crearBox();
    }

    private void crearBox() {
        // The text capacity equals the digit count, which is enough because the value is fixed.
        this.texto = new Text(0, 0, gameActivity.getFont(), String.valueOf(valor), String.valueOf(valor).length(), getVertexBufferObjectManager());

        this.texto.setPosition((BOX_WIDTH - this.texto.getWidth()) / 2, (BOX_HEIGHT - this.texto.getHeight()) / 2);
        this.texto.setColor(Color.BLACK);

        attachChild(this.texto);

        // One explosion sprite is built per box and moved to the box's current spot when it
        // explodes.
        explotar = new AnimatedSprite(getX(), getY(), BOX_WIDTH, BOX_HEIGHT, gameActivity.getBoard().getExplode(),
                getVertexBufferObjectManager());
    }

    /**
     * Also stores pos as the column index that getI and getPosicio return.
     */
    public float getNovaPosicioCaixa(int pos) {
        posicioX = pos;
        return posicioX * BOX_WIDTH;
    }

    public void setDeselected() {
        this.setCurrentTileIndex(0);
        setSeleccionada(false);
        this.texto.setColor(Color.BLACK);
    }

    public void setSelected() {
        this.setCurrentTileIndex(1);
        setSeleccionada(true);
        this.texto.setColor(Color.WHITE);
    }

    public int getPosicio() {
        return this.posicioX;
    }

    public int getValor() {
        return this.valor;
    }

    public boolean isSeleccionada() {
        return seleccionada;
    }

    public void setSeleccionada(boolean seleccionada) {
        this.seleccionada = seleccionada;
    }

    public int getColorBox() {
        return this.color;
    }

    public boolean isBombaEspai() {
        return isBombaEspai;
    }

    public boolean isBomba() {
        return isBomba;
    }

    public int getJ() {
        return posicioY;
    }

    public int getI() {
        return posicioX;
    }

    public void explotar(final Scene scene) {
        explotar.setPosition(getX(), getY());
        scene.attachChild(explotar);

        // Plays at 150 ms per frame without looping and hides the box as soon as it starts.
        explotar.animate(150, false, new IAnimationListener() {
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
                setVisible(false);
            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                // The detach is queued with runOnUpdateThread, so it runs on the engine's update
                // thread rather than inside the animation callback.
                gameActivity.getEngine().runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        scene.detachChild(explotar);
                    }
                });

            }
        });

    }
}
