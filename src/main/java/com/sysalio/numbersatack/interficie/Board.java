/*
 * Loads every tile texture into one shared atlas, draws the empty grid, and fills it with numbered
 * boxes whose random values are drawn so the remaining boxes can still cover the remaining points.
 * The static COLOR and IS_KNOW_COLOR flags are shared with other classes: getTexture either draws
 * a new color or reuses the one already set. The constructor sets the asset base path before
 * creating any region, and loads the atlas only after all regions are placed, 64 pixels apart
 * vertically.
 */
package com.sysalio.numbersatack.interficie;

import com.sysalio.numbersatack.GameActivity;
import com.sysalio.numbersatack.config.Config;
import com.sysalio.numbersatack.config.Constants;
import com.sysalio.numbersatack.sprites.Box;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class Board implements Constants{

	public static final int COLOR_VERD = 0;
	public static final int COLOR_VERMELL = 1;
	public static final int COLOR_BLAU = 2;
	public static final int COLOR_GROC = 3;
	public static final int COLOR_LILA = 4;
	
	public static boolean IS_KNOW_COLOR = false;
	public static int COLOR;
	
	private GameActivity gameActivity;
	private BitmapTextureAtlas atlas;
	
	private TiledTextureRegion texturaVerd;
	private TiledTextureRegion texturaVermell;
	private TiledTextureRegion texturaBlau;
	private TiledTextureRegion texturaGroc;
	private TiledTextureRegion texturaLila;
	
	
	private TiledTextureRegion texFonsCasella;
	private TiledTextureRegion texExplosion;
	
	public Board(GameActivity gameActivity){
		this.gameActivity = gameActivity;
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		atlas = new BitmapTextureAtlas(gameActivity.getTextureManager(), 256, 500);
		texturaVerd = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, gameActivity, "casella_verd.png", 0, 0, 2, 1);
		texturaVermell = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, gameActivity, "casella_vermell.png", 0, 64, 2, 1);
		texturaBlau = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, gameActivity, "casella_blau.png", 0, 128, 2, 1);
		texturaGroc = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, gameActivity, "casella_groc.png", 0, 192, 2, 1);
		texturaLila = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, gameActivity, "casella_lila.png", 0, 256, 2, 1);
		
		texFonsCasella = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, gameActivity, "contorn.png", 0, 320, 1, 1);
		texExplosion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, gameActivity, "explosion.png", 0, 384, 4, 1);
		atlas.load();
	}
	
	public ITiledTextureRegion getFonsCasella(){
		return this.texFonsCasella;
	}
	
	/**
	 * Picks a random color unless it is already known.
	 * @return the texture of the current color
	 */
	public TiledTextureRegion getTexture(){
		if(!IS_KNOW_COLOR){
			// Floor of random times NUMERO_COLORS_PECES yields 0 to N-1, so with N = 3 only green,
			// red and blue can appear.
			COLOR = (int) Math.floor(Math.random() * Config.NUMERO_COLORS_PECES);
		}
		switch(COLOR){
		case COLOR_VERD:
			return texturaVerd;
		case COLOR_VERMELL:
			return texturaVermell;
		case COLOR_BLAU:
			return texturaBlau;
		case COLOR_GROC:
			return texturaGroc;
		case COLOR_LILA:
			return texturaLila;
		// Any COLOR outside 0 to 4 falls back to green.
		default:
			return texturaVerd;
		}
	}
	
	/**
	 * Draws the background cell of every box.
	 */
	public void dibuixarGraella(){
		
		for(int i = 0; i < Config.NUMERO_BOXES; i++){
			for(int j = 0; j < Config.NUMERO_BOXES; j++){
				// With i = 0 and j = 0 the cell starts at (WIDTH - BOX_WIDTH, HEIGHT -
				// BOX_HEIGHT), and each further index steps one box back from that corner.
				TiledSprite s = new TiledSprite(WIDTH - i * BOX_WIDTH - BOX_WIDTH, HEIGHT - j * BOX_HEIGHT - BOX_HEIGHT, BOX_WIDTH, BOX_HEIGHT, getFonsCasella(), gameActivity.getVertex());
				gameActivity.getEscena().attachChild(s);
			}
		}
	}
	
	/**
	 * Fills the board with boxes and creates the objective.
	 */
	public void omplirJoc(){
		
		addBoxes();
		gameActivity.getGame().getRound().getObjective().createObjective();
	}
	
	public void addBoxes(){
        int puntsQueden = Config.TOTAL_POINTS;
        int boxQueden = Config.TOTAL_BOXES;
        Integer CASA[][] = new Integer[Config.NUMERO_BOXES][Config.NUMERO_BOXES];
        for(int i=0;i<Config.NUMERO_BOXES;i++)
        {
            for(int j=0;j<Config.NUMERO_BOXES;j++)
            {
                // The bounds keep the rest solvable: with e.g. 20 points left, 4 boxes, MIN 1 and
                // MAX 9, the minimum needed is 20 - 27 = -7, clamped to 1, and the maximum is 20 -
                // 3 = 17, clamped to 9; for the last box both bounds equal the points left.
                int minNecessari = puntsQueden - (boxQueden - 1) * Config.MAX; //Minim necessari
                int maxNecessari = puntsQueden - (boxQueden - 1) * Config.MIN; //Maxim necessari
                int minTemportal = (minNecessari > Config.MIN) ? minNecessari: Config.MIN;
                int maxValor = (maxNecessari < Config.MAX) ? maxNecessari : Config.MAX;
                // Adding 1 to the span makes the upper bound inclusive, so values run from
                // minTemportal to maxValor.
                int valor = (int) Math.floor(Math.random()*((maxValor - minTemportal) + 1) + minTemportal);
                // A random start cell shuffles where each value lands, while the draw order keeps
                // the sum rule intact.
                int x = (int) Math.floor(Math.random()*Config.NUMERO_BOXES);
                int y = (int) Math.floor(Math.random()*Config.NUMERO_BOXES);
                colocalarValor(CASA, valor, x, y);
                boxQueden = boxQueden - 1;
                puntsQueden = puntsQueden - valor;
            }
        }
        
        // CREAR AMB LOS VALORES LAS CASILLAS...
        for(int i = 0; i < Config.NUMERO_BOXES; i++){
			for(int j = 0; j < Config.NUMERO_BOXES; j++){
				// Each cell holds a value here because exactly NUMERO_BOXES squared values were
				// placed, one per free cell.
				Box box = new Box(gameActivity, i, j, CASA[i][j]);
				
				gameActivity.getGame().addBoxInBoxes(box.getI(), box);
				gameActivity.getEscena().registerTouchArea(box);
				gameActivity.getEscena().attachChild(box);
			}
		}
		
	}
	
	// Places the value in the first free cell starting at (x, y), wrapping around the board
	private void colocalarValor(Integer CASA[][], int valor, int x, int y){
		// Probing moves along x first, wraps to the next y, and wraps y back to 0; it stops only
		// because the caller never places more values than there are cells.
		while(CASA[x][y] != null){
			x++;
			if(x >= Config.NUMERO_BOXES){
				x = 0;
				y++;
				if(y >= Config.NUMERO_BOXES){
					y = 0;
				}
			}
		}
		CASA[x][y] = valor;
	}

	public ITiledTextureRegion getExplode() {
		return texExplosion;
	}
	
}
