/*
 * Runs one round of the number game as an AndEngine scene inside an XML layout, alongside a small
 * banner ad, Google Play services and an AdColony helper. AndEngine calls onCreateEngineOptions,
 * then onCreateResources, then onCreateScene, which builds the board, buttons and Game and then
 * calls start. From then on, release touches on Box sprites go to Game, Game checks progress every
 * frame, and a timer handed to Game drives the game clock. Lifecycle, menu-key and activity-result
 * events are passed on to the menu scene, the ad helper and the Google service.
 */
package com.sysalio.numbersatack;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import com.sysalio.numbersatack.ads.AdColonyUnlockLevel;
import com.sysalio.numbersatack.config.AdMobParams;
import com.sysalio.numbersatack.config.Config;
import com.sysalio.numbersatack.config.Constants;
import com.sysalio.numbersatack.google.GoogleService;
import com.sysalio.numbersatack.interficie.Board;
import com.sysalio.numbersatack.interficie.BotonsSuperiors;
import com.sysalio.numbersatack.interficie.DibuixaObjectiu;
import com.sysalio.numbersatack.interficie.GameMenuScene;
import com.sysalio.numbersatack.object.Game;
import com.sysalio.numbersatack.sprites.Box;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleLayoutGameActivity;

/**
 * Implements Constants, so WIDTH, HEIGHT and TEXT_SIZE are used unqualified.
 */
public class GameActivity extends SimpleLayoutGameActivity implements Constants, IOnAreaTouchListener	{
	
	private Camera camara;
	private Game game;
	private Scene escena;
	private VertexBufferObjectManager vertex;
	private	BotonsSuperiors botonsSuperiors;
	private	Board board;
	private DibuixaObjectiu dibuixarObjectiu;
	private Font font;
	private GoogleService googleService;
	private GameMenuScene gameMenuScene;
	/**
	 * Created in onCreate, before onResume and onPause forward to it.
	 */
	public AdColonyUnlockLevel adColonyUnlockLevel;
	/**
	 * Holds the latest clock timer; createTime replaces it and its callback passes this field to
	 * Game.
	 */
	private TimerHandler timerHandler;

    /**
     * With getRenderSurfaceViewID, tells SimpleLayoutGameActivity which XML layout to inflate and
     * which view in it renders the engine.
     */
    protected int getLayoutID() {
        return R.layout.activity_game;
    }

    protected int getRenderSurfaceViewID() {
        return R.id.xmllayoutexample_rendersurfaceview;
    }

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
            super.onCreate(pSavedInstanceState);

            AdMobParams.showSmallGame(this);
            
            // Iniciar Google play services
            googleService = new GoogleService(this);
            
            adColonyUnlockLevel = new AdColonyUnlockLevel(this);
    }

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera covers a fixed WIDTH by HEIGHT world. FillResolutionPolicy stretches it over
		// the whole surface without keeping its aspect ratio, and SCREEN_ON keeps the display
		// awake during play.
		camara = new Camera(0, 0, WIDTH, HEIGHT);
		EngineOptions engineOption = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), camara);
		engineOption.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		return engineOption;
	}
	
	@Override
	protected void  onCreateResources() {
		// These three are built before any scene exists; they only draw when onCreateScene calls
		// them.
		board = new Board(this);
		botonsSuperiors = new BotonsSuperiors(this);
		dibuixarObjectiu = new DibuixaObjectiu(this);
		FontFactory.setAssetBasePath("fuentes/");
		// All glyphs at TEXT_SIZE must fit this 256 by 256 atlas; load() makes the font usable
		// before the scene is created.
		final ITexture fuenteObjetivo = new BitmapTextureAtlas(getTextureManager(), 256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		font = FontFactory.createFromAsset(getFontManager(), fuenteObjetivo, getAssets(), "BRLNSDB.TTF", TEXT_SIZE, true, Color.WHITE);
		font.load();
	}

    @Override
    protected Scene onCreateScene() {
    	// getVertex returns null until this line runs, so it is set before anything else in the
    	// scene is built.
    	vertex = this.getVertexBufferObjectManager();
    	gameMenuScene = new GameMenuScene(this);
    	escena = new Scene();
	    escena.setOnAreaTouchListener(this);
	    // With binding on action down, the Box that got the press keeps receiving its move and up
	    // events even if the finger leaves it, so onAreaTouched sees the matching release.
	    escena.setTouchAreaBindingOnActionDownEnabled(true);
	    escena.setBackground(new Background(0.647f, 0.705f, 0.690f));
	    game = new Game(this);
	    botonsSuperiors.dibuixarBotons();
	    board.dibuixarGraella();
	    botonsSuperiors.dibuixarText();
	    // Called last, once escena and Game exist, because the handlers it registers call into
	    // both.
	    start();
	    return escena;
    }
    
    public void start() {
    	game.mostrarPujarNivell();
    	// Cream les caselles
    	board.omplirJoc();
    	
    	// Runs on every frame of escena, so progress is checked continuously; it stops while a
    	// modal child scene blocks updates.
    	escena.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}
			@Override
			public void onUpdate(float pSecondsElapsed) {
				game.comprovarProgres();
			}
		});
        // This one-shot timer is registered on the engine, not the scene. It waits
        // Config.TIME_START_GAME seconds, then starts the clock.
        getEngine().registerUpdateHandler(new TimerHandler(Config.TIME_START_GAME, new ITimerCallback() {
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler) {
                	createTime();
                }

        }));
    }
    
    public void createTime() {
    	// Built without auto-reset, so on its own it fires once after Config.ONE_SECOND, and the
    	// callback hands it to Game.setTime. Because it is registered on escena, it stalls
    	// whenever onPauseGame blocks scene updates.
    	timerHandler = new TimerHandler(Config.ONE_SECOND, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
		        getGame().setTime(timerHandler);
			}
		});
	    escena.registerUpdateHandler(timerHandler);
    }
    
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only release events on a Box count, so one tap selects a box once; returning false
		// leaves the event unconsumed.
		if (pSceneTouchEvent.isActionUp() && pTouchArea instanceof Box)	{
			Box box = (Box) pTouchArea;
			game.comprovarCasellesSeleccionades(box);
		}
		return false;
	}
	
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		// The menu key opens the game menu and is consumed; every other key gets the default
		// handling.
		if (pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			gameMenuScene.clickOnMenu();
			return true;
		} else {
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}
	
	 @Override
	 public void onPauseGame() {
            super.onPauseGame();
            // The menu becomes a child scene: the game is still drawn behind it, but its updates
            // and touches are blocked, which halts the clock and the progress checks.
            this.escena.setChildScene(gameMenuScene, false, true, true);
    }

	/**
	 * Board, Font, BotonsSuperiors and DibuixaObjectiu are null until onCreateResources; escena,
	 * vertex and Game stay null until onCreateScene.
	 */
	public Board getBoard() {
		return board;
	}

	public Font getFont() {
		return font;
	}

	public Scene getEscena() {
		return escena;
	}

	public VertexBufferObjectManager getVertex() {
		return vertex;
	}

	public Game getGame() {
		return game;
	}

	public BotonsSuperiors getBotonsSuperiors() {
		return botonsSuperiors;
	}

	public Camera getCamara() {
		return camara;
	}

	public DibuixaObjectiu getDibuixarObjectiu() {
		return dibuixarObjectiu;
	}

	public GoogleService getGoogleService() {
		return googleService;
	}
	
	/** Sistema de publicitat Adcolony i Admob */

	@Override
	public void onPause() {
		super.onPause();
		adColonyUnlockLevel.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		adColonyUnlockLevel.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		googleService.onStart();
		// Google services and tracking start when the activity becomes visible and stop in onStop.
		Config.easyTrackerStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		googleService.onStop();
		Config.easyTrackerStop(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		googleService.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		// super finishes this activity, and level selection then opens as a new activity.
		super.onBackPressed();
		startActivity(new Intent(this, SelectLevelActivity.class));
	}
	
}
