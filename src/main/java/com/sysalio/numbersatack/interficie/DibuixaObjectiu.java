/*
 * Draws the current target as a row of coloured boxes on the game scene, one per colour in the map
 * passed in, and removes them again. The constructor loads five 64x64 colour images into a single
 * atlas. dibuixaNouObjectiu then places one BoxObjective per qualifying entry. removeALL detaches
 * the boxes from the latest call, so it must run before a new target is drawn or the old boxes
 * stay on screen.
 */
package com.sysalio.numbersatack.interficie;

import com.sysalio.numbersatack.GameActivity;
import com.sysalio.numbersatack.sprites.BoxObjective;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;

public class DibuixaObjectiu {

    private BitmapTextureAtlas atlasObjctiu;
    private TextureRegion textura_objectiu_verd, textura_objectiu_vermell, textura_objectiu_blau, textura_objectiu_groc, textura_objectiu_lila;
    /**
     * Horizontal gap in pixels between neighbouring boxes.
     */
    public static final int MARGE = 20;
    private int xInici;
    private GameActivity g;
    private BoxObjective boxObjectiu;
    private ArrayList<BoxObjective> boxesObjectiu;

    public DibuixaObjectiu(GameActivity g) {
        this.g = g;
        atlasObjctiu = new BitmapTextureAtlas(g.getTextureManager(), 64, 320);
        textura_objectiu_blau = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasObjctiu, g, "objectiu_blau.png", 0, 0);
        textura_objectiu_groc = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasObjctiu, g, "objectiu_groc.png", 0, 64);
        textura_objectiu_lila = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasObjctiu, g, "objectiu_lila.png", 0, 128);
        textura_objectiu_verd = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasObjctiu, g, "objectiu_verd.png", 0, 192);
        textura_objectiu_vermell = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasObjctiu, g, "objectiu_vermell.png", 0, 256);
        atlasObjctiu.load();
        boxesObjectiu = new ArrayList<BoxObjective>();
    }

    /**
     * Dibuixa l'objectiu.
     */
    public void dibuixaNouObjectiu(HashMap<Integer, Integer> objectiu) {
        // The old list is replaced, not detached, so boxes from a previous call leave the scene
        // only if removeALL ran first.
        boxesObjectiu = new ArrayList<BoxObjective>();
        xInici = 120;
        // j is raised before each box is placed, so the first box sits one step right of xInici:
        // with a box width of 64, boxes land at 204, 288, 372 and so on.
        int j = 0;
        // Entries valued 0 are drawn first with the flag true, then entries valued 1 with the flag
        // false; any other value draws nothing. Within each group the order follows HashMap
        // iteration, which is unspecified.
        for (int i : objectiu.keySet()) {
            if (objectiu.get(i) == 0) {
                j++;
                boxObjectiu = new BoxObjective(g, xInici + (BoxObjective.BOX_WIDTH + MARGE) * j, getTextura(i), true);
                boxesObjectiu.add(boxObjectiu);
                g.getEscena().attachChild(boxObjectiu);
            }
        }
        for (int i : objectiu.keySet()) {
            if (objectiu.get(i) == 1) {
                j++;
                boxObjectiu = new BoxObjective(g, xInici + (BoxObjective.BOX_WIDTH + MARGE) * j, getTextura(i), false);
                boxesObjectiu.add(boxObjectiu);
                g.getEscena().attachChild(boxObjectiu);
            }
        }

    }

    /**
     * Elimina tots els objectius de l'escena.
     */
    public void removeALL() {
        // Detaches only; the list keeps the boxes until the next dibuixaNouObjectiu replaces it.
        for (int i = 0; i < boxesObjectiu.size(); i++) {
            g.getEscena().detachChild(boxesObjectiu.get(i));
        }
    }

    /**
     * Retorna la textura del color color.
     */
    private TextureRegion getTextura(int color) {
        // Any colour not listed falls back to the green image.
        switch (color) {
            case Board.COLOR_VERD:
                return textura_objectiu_verd;
            case Board.COLOR_VERMELL:
                return textura_objectiu_vermell;
            case Board.COLOR_BLAU:
                return textura_objectiu_blau;
            case Board.COLOR_GROC:
                return textura_objectiu_groc;
            case Board.COLOR_LILA:
                return textura_objectiu_lila;
            default:
                return textura_objectiu_verd;
        }
    }
}
