/*
 * Shows the end-of-level screen for a win or a loss, records the result in the local save and
 * builds two touchable text buttons that leave the game screen. The constructor loads the save
 * from the "gamestate" preferences first, because createButtons reads and updates that save
 * object. createButtons marks the game as over at its start, and the constructor builds buttons
 * only when the game was not already marked, so a second GameOver for the same game adds nothing.
 * On a win, a star rating is worked out from match points and remaining time, stored with the
 * total score and pushed to achievements; a loss only changes the texts.
 */
package com.sysalio.numbersatack.interficie;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.sysalio.lib.helpers.Logs;
import com.sysalio.numbersatack.GameActivity;
import com.sysalio.numbersatack.R;
import com.sysalio.numbersatack.SelectLevelActivity;
import com.sysalio.numbersatack.config.AdMobParams;
import com.sysalio.numbersatack.config.Config;
import com.sysalio.numbersatack.config.Constants;
import com.sysalio.numbersatack.google.savegame.SaveGame;
import com.sysalio.numbersatack.object.GameOverExeption;

import org.acra.ACRA;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class GameOver implements Constants{
	private GameActivity g;
	private SaveGame saveGame;
	private boolean win;
	private Text textMenu;
	private Text textNext;
	
	
	/**
	 * The win flag is stored before the buttons are built, because both the rating and the right
	 * button's action depend on it.
	 */
	public GameOver(GameActivity g, boolean win){
		this.g = g;
		this.win = win;
		loadLocal();
		if(!g.getGame().isGameOver())
			createButtons();
	}
	
	private void loadLocal(){
        SharedPreferences sp = g.getSharedPreferences("gamestate", Activity.MODE_PRIVATE);
        saveGame = new SaveGame(sp, "gamestate");
      }
	
	private void saveLocal(){
        SharedPreferences sp = g.getSharedPreferences("gamestate", Activity.MODE_PRIVATE);
        saveGame.save(sp, "gamestate");
      }
	
	public void createButtons(){
		g.getGame().setGameOver(true);
		AdMobParams.showFullAs5(g);
		
		Text fin;
		Text finStars;
		int estrelles = 0;
		String txtStars = "";
		String txt;
		String txtBotoEsquerra = g.getString(R.string.back);
		String txtBotoDret;
		// Multiplying before dividing keeps integer precision: with GAME_TIME 60 and TOTAL_POINTS
		// 100, 31 time units left give 3100/60 = 51 points.
		int timePoints = (g.getGame().getGameTime() * Config.TOTAL_POINTS) / Config.GAME_TIME;
		int totalPoints = g.getGame().getPuntsPartida() + timePoints;
		
		// A loss leaves the star count at 0, so no stars are shown and nothing is saved.
		if(win){
			txt = g.getString(R.string.you_win);
			txtBotoDret = g.getString(R.string.continue_txt);
			estrelles = 1;
			// Example with TOTAL_POINTS 100 and GAME_TIME 60: 100 points with 30 left gives 3
			// stars; 80 points with 20 left gives 2 (80 >= 70 and 20 >= 15); 80 points with 10
			// left gives 1.
			if(g.getGame().getPuntsPartida() == Config.TOTAL_POINTS && g.getGame().getGameTime() >= Config.GAME_TIME/2){
				estrelles = 3;
			}
			else if(g.getGame().getPuntsPartida() >= 0.7*Config.TOTAL_POINTS && g.getGame().getGameTime() >= Config.GAME_TIME/4)
				estrelles = 2;
			
			saveGame.setLevelStars(0, Config.ACTUAL_LVL, estrelles, totalPoints);
			
			// From level 10 on, when this is the newest open level, the next level is added only
			// with three stars; otherwise an ad dialog may be offered after 1.5 seconds and a
			// toast is shown.
			if(saveGame.getLastLevelUnluked() >= 10 && saveGame.getLastLevelUnluked() == Config.ACTUAL_LVL){
				
				if(estrelles >= 3)
					saveGame.setLevelStars(0, Config.ACTUAL_LVL+1, 0, 0);
				else{
					if(g.adColonyUnlockLevel.isFill()){
						g.adColonyUnlockLevel.setSaveGame(saveGame);
						// The timer runs on the engine's update thread, so the dialog is posted to
						// the UI thread.
						g.getEscena().registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {
				              public void onTimePassed(final TimerHandler pTimerHandler) {
				               g.runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										g.adColonyUnlockLevel.showDialog();
									}
								});
				              }
				        }));
					}
					g.toastOnUIThread(g.getString(R.string.three_stars_to_unlock));
				}
			}
			else if(estrelles >= 1)
				saveGame.setLevelStars(0, Config.ACTUAL_LVL+1, 0, 0);
				
			// The save is written before the achievement push, so the stored result does not
			// depend on that call.
			saveLocal();
			g.getGoogleService().pushAchivements(Config.ACTUAL_LVL, Config.NUMERO_COLORS_PECES, saveGame.getAllStars(), saveGame.getAllPoints());
		}
		else{
			txt = g.getString(R.string.you_lose);
			txtBotoDret = g.getString(R.string.try_again);
		}
		// The leading newline puts the star signs on a line of their own.
		if(estrelles == 1)
			txtStars = "\n"+g.getString(R.string._sign_star);
		else if(estrelles == 2)
			txtStars = "\n"+g.getString(R.string._sign_star)+g.getString(R.string._sign_star);
		else if(estrelles == 3)
			txtStars = "\n"+g.getString(R.string._sign_star)+g.getString(R.string._sign_star)+g.getString(R.string._sign_star);
		

        // These values are attached to any later crash report; in debug builds a handled exception
        // is sent at once so they get reported.
        ACRA.getErrorReporter().putCustomData("NUMERO_COLORS_PECES", ""+Config.NUMERO_COLORS_PECES);
        ACRA.getErrorReporter().putCustomData("timePoints", ""+timePoints);
        ACRA.getErrorReporter().putCustomData("Temps", ""+g.getGame().getGameTime());
        ACRA.getErrorReporter().putCustomData("Punts partida", ""+g.getGame().getPuntsPartida());
        ACRA.getErrorReporter().putCustomData("TOTAL_POINTS", ""+totalPoints);
        ACRA.getErrorReporter().putCustomData("MAX_POINTS", ""+Config.TOTAL_POINTS);
        ACRA.getErrorReporter().putCustomData("Estrelles", ""+estrelles);
        ACRA.getErrorReporter().putCustomData("Nivell", ""+Config.ACTUAL_LVL);
        if(Logs.IS_DEBUG)
        	ACRA.getErrorReporter().handleException(new GameOverExeption());
		
		// The text length is passed as the buffer size, so each Text fits exactly the string it
		// was built with.
		fin = new Text(0, 0, g.getFont(), txt, txt.length(), g.getVertex());
        // Centred horizontally, with its bottom edge at the middle of the area below
        // BOX_START_HEIGHT; the stars are drawn one title height lower.
        fin.setPosition((WIDTH-fin.getWidth())/2.0f , Constants.BOX_START_HEIGHT+(((HEIGHT-Constants.BOX_START_HEIGHT)/2.0f)-fin.getHeight()));
        g.getEscena().attachChild(fin);
        // Each label grows from 0.1 to 2.0 times its size over one second.
        fin.registerEntityModifier(new ScaleModifier(1, 0.1f, 2.0f));
        
        finStars = new Text(0, 0, g.getFont(), txtStars, txtStars.length(), g.getVertex());
        finStars.setPosition((WIDTH-finStars.getWidth())/2.0f , Constants.BOX_START_HEIGHT+(((HEIGHT-Constants.BOX_START_HEIGHT)/2.0f)-finStars.getHeight()+fin.getHeight()));
        g.getEscena().attachChild(finStars);
        finStars.registerEntityModifier(new ScaleModifier(1, 0.1f, 2.0f));
        
        // Old touch areas are dropped so only the two buttons below react.
        g.getEscena().clearTouchAreas();
        
        textMenu = new Text(0, 0, g.getFont(), txtBotoEsquerra, txtBotoEsquerra.length(), g.getVertex() ) {
            // Every event resets the colour to white; a press turns it red and a release closes
            // the activity.
            public boolean onAreaTouched(TouchEvent evento, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                textMenu.setColor(1, 1, 1);
                boolean r = false;
                if (evento.isActionUp()) {
                	g.finish();
                	r = true;
                } 
                else if (evento.isActionDown()){
                	textMenu.setColor(1, 0, 0);
                }
                return r;
            }
        };
        // The two buttons sit at the bottom edge, centred on x = 120 and x = 360.
        this.textMenu.setPosition(120.0f - this.textMenu.getWidth()/2.0f, HEIGHT - this.textMenu.getHeight());
        g.getEscena().attachChild(this.textMenu);
        g.getEscena().registerTouchArea(this.textMenu);
        
        textNext = new Text(0, 0, g.getFont(), txtBotoDret, txtBotoDret.length(), g.getVertex()) {
            public boolean onAreaTouched(TouchEvent evento, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                textNext.setColor(1, 1, 1);
                boolean r = false;
                if (evento.isActionUp()) {
                	// A win goes to level selection; a loss starts a fresh game screen. Either way
                	// the current activity is finished.
                	if(win){
                		g.startActivity(new Intent(g, SelectLevelActivity.class));
                		g.finish();
                	}
                	else{
                		g.startActivity(new Intent(g, GameActivity.class));
        				g.finish(); 
                	}
                	r = true;
                } 
                else if (evento.isActionDown()){
                	textNext.setColor(1, 0, 0);
                }
                return r;
            }
        };
        textNext.setPosition(360.0f - textNext.getWidth()/2.0f, HEIGHT - textNext.getHeight());
        g.getEscena().attachChild(textNext);
        g.getEscena().registerTouchArea(textNext);
	}

}
