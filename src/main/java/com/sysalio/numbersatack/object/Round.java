/*
 * Runs the matching logic of one round: each tap toggles a box, then the selected boxes across
 * every column of game.getBoxes() are summed and their colors checked against the current
 * Objective. A sum equal to the objective value whose colors pass validarColors scores that sum,
 * shows a rising points label, removes the matched boxes with an explosion, fires a selected bomb
 * and draws a new objective. A sum that reaches or passes the target without a valid match clears
 * the selection, hands the sum to game.restartPunts and vibrates. Fields carry state between these
 * steps: the running sum, the color map rebuilt on each tap, and the bomb flags and boxes that are
 * recorded during removal and cleared once the bomb fires.
 */
package com.sysalio.numbersatack.object;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Vibrator;

import com.sysalio.lib.helpers.Logs;
import com.sysalio.numbersatack.config.Config;
import com.sysalio.numbersatack.sprites.Box;

import java.util.HashMap;
import java.util.HashSet;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;

public class Round {

    private Game game;
    private Objective objective;
    /**
     * Maps each selected color to the value of the last box of that color found by the scan, so
     * several boxes of one color leave a single entry; validarColors reads only its keys.
     */
    private HashMap<Integer, Integer> casellesSeleccionades;
    private Scene escena;
    private int sumaNumSeleccionats;
    private int pecesSeleccionades;
    private boolean thereBombaEspai = false;
    private boolean thereBomba = false;
    private Box bombaEspai;
    private Box bomba;
    /**
     * Gathers the colors of selected boxes across taps, because fillPuntsSeleccionats adds to it
     * without clearing it; it is replaced by an empty set only after a match or an overshoot.
     */
    private HashSet<Integer> colors_seleccionats;
    private Box LastBoxSelected;

    public Round(Game game) {
        this.game = game;
        this.objective = new Objective(game);

        this.escena = this.game.getGameActivity().getEscena();

        this.colors_seleccionats = new HashSet<Integer>();
    }

    /**
     * Called once per tap. Example with objective value 10: selecting a 4 then a 6 gives sum 10,
     * so a valid color set scores 10; selecting a 4 then a 7 gives 11, which is at least 10, so
     * every box is deselected and 11 goes to restartPunts. An equal sum whose colors fail
     * validation also takes the second branch.
     */
    public void comprovarCasellesSeleccionades(Box box) {

        LastBoxSelected = box;

        if (box.isSeleccionada()) {
            box.setDeselected();
        } else {
            box.setSelected();
        }

        // The sum is rebuilt from every box on each tap rather than adjusted by the toggled value,
        // so deselecting a box lowers it correctly.
        fillPuntsSeleccionats();
        if (sumaNumSeleccionats == getNumTrobar() && validarColors()) {
            // Points are read before sumaNumSeleccionats is reset below, so the score and the
            // floating label both show the matched sum.
            game.sumaPunts(getPunts());

            crearEfectePoints(LastBoxSelected, String.valueOf(getPunts()));

            // Bombs are only recorded here and stay in their columns, so the bomb effects below
            // can still read their positions.
            eliminarPecesSeleccionadesIMourePecesPosicioCorrecte();

            // Only one bomb effect fires per match, and the column bomb takes precedence. An area
            // bomb in the same match does not fire, and goes like any other matched box.
            if (thereBombaEspai) {
                explotarBombaEspai();
                // The column blast has already removed the area bomb if it stood in the same
                // column, so it is removed here only if its column list still holds it.
                if (thereBomba && game.getBoxes().get(bomba.getI()).contains(bomba))
                    explotar(bomba.getI(), bomba);
                thereBomba = false;
            } else if (thereBomba)
                explotarBombaArea();

            objective.createObjective();

            sumaNumSeleccionats = 0;
            colors_seleccionats = new HashSet<Integer>();
        } else if (sumaNumSeleccionats >= getNumTrobar()) {
            deseleccionarTotesPeces();
            game.restartPunts(getPunts());

            sumaNumSeleccionats = 0;
            colors_seleccionats = new HashSet<Integer>();

            Vibrator v = (Vibrator) game.getGameActivity().getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(100);
        }
    }

    public int getPunts() {
        return sumaNumSeleccionats;
    }

    @SuppressLint("UseSparseArrays")
    private void fillPuntsSeleccionats() {
        casellesSeleccionades = new HashMap<Integer, Integer>();

        sumaNumSeleccionats = 0;
        pecesSeleccionades = 0;

        for (int i = 0; i < game.getBoxes().size(); i++)
            for (int j = 0; j < game.getBoxes().get(i).size(); j++) {
                Box box = game.getBoxes().get(i).get(j);

                if (box.isSeleccionada()) {
                    pecesSeleccionades++;
                    sumaNumSeleccionats += box.getValor();
                    casellesSeleccionades.put(box.getColorBox(), box.getValor());
                    colors_seleccionats.add(box.getColorBox());
                }
            }
    }

    /**
     * Both rules must hold: every selected color is a key of the objective map, and every
     * objective color mapped to 0 is among the selected colors. With objective colors {A:0, B:1},
     * selecting only A passes, only B fails because A is missing, and A with C fails because C is
     * no objective color.
     */
    public boolean validarColors() {
        for (int color_box_seleccionat : casellesSeleccionades.keySet()) {
            if (!objective.getObjectivesColors().containsKey(color_box_seleccionat))
                return false;
        }

        for (int color_objectiu : objective.getObjectivesColors().keySet()) {
            if (objective.getObjectivesColors().get(color_objectiu) == 0 && !casellesSeleccionades.containsKey(color_objectiu))
                return false;
        }

        return true;
    }

    /**
     * Removes each selected non-bomb box through explotar; j steps back after a removal because
     * the list shifts the next box into index j.
     */
    private void eliminarPecesSeleccionadesIMourePecesPosicioCorrecte() {
        for (int i = 0; i < game.getBoxes().size(); i++) {
            for (int j = 0; j < game.getBoxes().get(i).size(); j++) {
                Box box = game.getBoxes().get(i).get(j);

                if (box.isSeleccionada()) {
                    if (box.isBombaEspai()) {
                        thereBombaEspai = true;
                        bombaEspai = box;
                    } else if (box.isBomba()) {
                        thereBomba = true;
                        bomba = box;

                    } else {
                        explotar(i, box);
                        j--;
                    }
                        }
            }
        }
    }

    /**
     * Removes every box whose x equals the bomb's x, the bomb included, which empties its whole
     * column; j steps back after each removal for the same index shift.
     */
    private void explotarBombaEspai() {
        for (int i = 0; i < game.getBoxes().size(); i++) {
            for (int j = 0; j < game.getBoxes().get(i).size(); j++) {
                Box box = game.getBox(i, j);
                if (bombaEspai.getX() == box.getX()) {
                    explotar(i, box);
                    j--;
                }
            }
        }
        thereBombaEspai = false;
    }

    /**
     * Hides the box, plays the explosion at its spot, then drops it from column list i and from
     * the scene; i must be the column that holds the box, or the list removal finds nothing.
     */
    public void explotar(int i, Box box) {
        box.setVisible(false);
        box.explotar(game.getGameActivity().getEscena());
        game.getBoxes().get(i).remove(box);
        escena.detachChild(box);
    }

    /**
     * Removes the bomb and its in-board neighbours in the 3x3 block around column i and row j. In
     * each column the row above goes first, then the middle, then the row below, so a removal
     * never shifts an index still to be used; estaDins skips cells outside the board or beyond a
     * column's current height.
     */
    private void explotarBombaArea() {
        int posJ = bomba.getJ();
        int posSobre = posJ + 1;
        int posSota = posJ - 1;

        int posI = bomba.getI();
        int posEsquerraBomba = bomba.getI() - 1;
        int posDretaBomba = bomba.getI() + 1;
        Logs.error("posI " + posI + " posEsquerraBomba " + posEsquerraBomba + " posDretaBomba " + posDretaBomba);
        Logs.error("posJ " + posJ + " posSobre " + posSobre + " posSota " + posSota);
        if(estaDins(posI,posSobre))
            explotar(posI, game.getBox(posI, posSobre));

        // The bomb's own cell has no bounds check, so getJ must still be a valid index in its
        // column.
        explotar(posI, game.getBox(posI, posJ));

        if(estaDins(posI,posSota))
            explotar(posI, game.getBox(posI, posSota));

        if(estaDins(posDretaBomba,posSobre))
            explotar(posDretaBomba, game.getBox(posDretaBomba, posSobre));

        if(estaDins(posDretaBomba,posJ))
            explotar(posDretaBomba, game.getBox(posDretaBomba, posJ));

        if(estaDins(posDretaBomba,posSota))
            explotar(posDretaBomba, game.getBox(posDretaBomba, posSota));

        if(estaDins(posEsquerraBomba,posSobre))
            explotar(posEsquerraBomba, game.getBox(posEsquerraBomba, posSobre));

        if(estaDins(posEsquerraBomba,posJ))
            explotar(posEsquerraBomba, game.getBox(posEsquerraBomba, posJ));

        if(estaDins(posEsquerraBomba,posSota))
            explotar(posEsquerraBomba, game.getBox(posEsquerraBomba, posSota));

        thereBomba = false;
    }

    /**
     * Checks the column first so get(i) is never reached with a bad index, then requires j below
     * that column's current size; with 3 boxes in the column, j = 3 is outside.
     */
    private boolean estaDins(int i, int j) {
        boolean estaDins = i >= 0 && i < Config.NUMERO_BOXES;
        if (estaDins)
            estaDins &= j >= 0 && j < game.getBoxes().get(i).size();
        Logs.warn("i : " + i + " j: " + j
                + " esta dins? " + estaDins);
        return estaDins;
    }

    /**
     * Unlike the match path, removes selected boxes with no explosion animation and no bomb
     * handling.
     */
    public void eliminarPecesExplotades() {
        for (int i = 0; i < game.getBoxes().size(); i++)
            for (int j = 0; j < game.getBoxes().get(i).size(); j++) {
                Box box = game.getBoxes().get(i).get(j);

                if (box.isSeleccionada()) {
                    game.getBoxes().get(i).remove(box);
                    escena.detachChild(box);
                    j--;
                }
            }
    }

    /**
     * Only selection state changes; the caller resets the sum and color set.
     */
    private void deseleccionarTotesPeces() {
        for (int i = 0; i < game.getBoxes().size(); i++)
            for (int j = 0; j < game.getBoxes().get(i).size(); j++) {
                Box box = game.getBoxes().get(i).get(j);

                if (box.isSeleccionada())
                    box.setDeselected();
            }
    }

    public int getNumTrobar() {
        return objective.getObjectiveValue();
    }

    public HashMap<Integer, Integer> getObjectivesColors() {
        return objective.getObjectivesColors();
    }

    public Objective getObjective() {
        return objective;
    }

    public HashMap<Integer, Integer> getCasellesSeleccionades() {
        return casellesSeleccionades;
    }

    /**
     * The text capacity equals the string length. It rises at 100 px/s and is detached, its
     * handlers with it, after 2.5 s, about 250 px higher.
     */
    public void crearEfectePoints(Box box, String txt) {
        final Text texto = new Text(0, 0, game.getGameActivity().getFont(), txt, txt.length(), game.getGameActivity().getVertex());

        // The label starts a quarter into the box and shifts 2 px left per character, so a
        // two-digit score starts 4 px left of that point.
        texto.setPosition(box.getX() + box.getWidth() / 4 - txt.length() * 2, box.getY() + box.getHeight() / 4);
        texto.setColor(new Color(1, 1, 1));
        final PhysicsHandler vel = new PhysicsHandler(texto);
        game.getGameActivity().getEscena().registerUpdateHandler(vel);
        game.getGameActivity().getEscena().attachChild(texto);

        vel.setVelocityY(-100);
        // The callback unregisters this timer, so it fires once.
        game.getGameActivity().getEngine().registerUpdateHandler(new TimerHandler(2.5f, new ITimerCallback() {

            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                game.getGameActivity().getEscena().detachChild(texto);
                game.getGameActivity().getEscena().unregisterUpdateHandler(vel);
                game.getGameActivity().getEngine().unregisterUpdateHandler(pTimerHandler);
            }

        }));
    }
}
