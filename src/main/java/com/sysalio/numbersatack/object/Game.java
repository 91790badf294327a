/*
 * Holds the state of one play session: boxes kept as a list of lists, the remaining time, the
 * score, the win, lose, game-over and freeze flags, and a Round built from this game. Score and
 * time changes are written straight into the GameActivity's top-bar texts, and timed effects are
 * scheduled as TimerHandlers on its scene. setTime counts down per handler tick, comprovarProgres
 * decides win or loss from the boxes, and showAnswer uses trobarCasella to blink the boxes of the
 * current objective's solution.
 */
package com.sysalio.numbersatack.object;

import com.sysalio.numbersatack.GameActivity;
import com.sysalio.numbersatack.config.Config;
import com.sysalio.numbersatack.config.Constants;
import com.sysalio.numbersatack.interficie.GameOver;
import com.sysalio.numbersatack.sprites.Box;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.text.Text;

public class Game implements Constants {
	private Vector<Vector<Box>> boxes = new Vector<Vector<Box>>();
	
	private int gameTime;
	private int puntsPartida;
	private boolean perdre = false;
	private boolean gameOver = false;
	private boolean guanyar = true;
	private boolean isFroze;
	
	private GameActivity gameActivity;
	
	
	private Round round;
	private Text showLvl;

	public Game(GameActivity gameActivity) {
		this.gameActivity = gameActivity;
		this.gameTime = Config.GAME_TIME;	
		this.puntsPartida = 0;
		// The inner lists are created before the Round is constructed, so they already exist when
		// the Round receives this game.
		this.inicialJoc();
		this.round = new Round(this);		
	}

	public void inicialJoc() {		
		for (int i = 0; i < Config.NUMERO_BOXES; i++){
			boxes.add(new Vector<Box>());
		}
	}
	
	public void comprovarCasellesSeleccionades(Box b){
		round.comprovarCasellesSeleccionades(b);
	}
	
	/**
	 * Clamps at zero: 30 points minus 50 gives -20, which is reset to 0 before the top-bar text is
	 * updated.
	 */
	public void restartPunts(int puntsARestar){
		this.puntsPartida-=puntsARestar;
		if (puntsPartida < 0){
			puntsPartida = 0;
		}
		gameActivity.getBotonsSuperiors().getTextPunts().setText(String.valueOf(puntsPartida));		
	}
	
	public void sumaPunts(int puntsASumar){
		this.puntsPartida+=puntsASumar;
		gameActivity.getBotonsSuperiors().getTextPunts().setText(String.valueOf(puntsPartida));		
	}
	
	public void addBoxInBoxes(int i, Box b){
		boxes.get(i).add(b);
	}
	
	/**
	 * Any box left in any inner list clears guanyar, so a win needs every list empty.
	 */
	public void comprovarProgres(){							
		guanyar = true;
		for (int i = 0; i < boxes.size(); i++){
			for (int j = 0; j < boxes.get(i).size(); j++){
				if (boxes.get(i).size() > 0){
					guanyar = false;
				}
			}
		}
		// Win is tested before loss, so an emptied board counts as a win even if the lose flag is
		// already set.
		if (isWin()){
			new GameOver(gameActivity, true);
		} else if (isLose()){
			new GameOver(gameActivity, false); 		
		}		
	}
		
	public void deleteAllBoxes(){
		for (int i = 0; i < boxes.size(); i++){
			// Each pass takes the head of the list until it is empty; the box is detached from the
			// scene before it leaves the list.
			while (boxes.get(i).size() > 0){
				Box b = boxes.get(i).get(0);
				gameActivity.getEscena().detachChild(b);
				boxes.get(i).remove(b);
			}
		}		
	}	
	
	/**
	 * While frozen, the handler is reset without decrementing, so the clock pauses. Otherwise each
	 * call takes one off the time and marks a loss at zero. The handler is reset only while time
	 * remains, so the countdown stops at 0; once gameOver is set, it is not reset at all.
	 */
	public void setTime(TimerHandler timerHandler){
		if (!isFroze()){
			if (!isGameOver()){
				gameTime--;	
				gameActivity.getBotonsSuperiors().getTextTime().setText(String.valueOf(gameTime));
				if (gameTime==0){
					setLose(true);
				}				
				if (getGameTime() > 0){
					timerHandler.reset();
				}
			}
		} else {
			timerHandler.reset();
		}
		
	}		
	
	public void mostrarPujarNivell(){
		String nivell = String.valueOf(Config.ACTUAL_LVL);
		if (showLvl!=null){
			gameActivity.getEscena().detachChild(showLvl);
		}
		
		showLvl = new Text(0, 0, gameActivity.getFont(), nivell, nivell.length(), gameActivity.getVertex());
		// Centred horizontally, and placed vertically at the midpoint between BOX_START_HEIGHT and
		// HEIGHT, minus the label's full height.
		showLvl.setPosition((WIDTH - showLvl.getWidth())/2, BOX_START_HEIGHT + ((HEIGHT - BOX_START_HEIGHT)/2 - showLvl.getHeight()));		
		gameActivity.getEscena().attachChild(showLvl);			
					
		// Over one second, the label fades from opaque to transparent while scaling from 0.1 to 10
		// times its size; the alpha blend function lets the fade show.
		showLvl.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(1, 1, 0), new ScaleModifier(1, 0.1F, 10F))));
		showLvl.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	
	}	
	

	public Box getBox(int i, int j) {
		return boxes.get(i).get(j);
	}

	public int getGameTime() {
		return gameTime;
	}
	
	public Round getRound() {
		return round;
	}
	
	public boolean isGameOver() {
		return gameOver;
	}

	public boolean isLose() {
		return perdre;
	}

	public boolean isWin() {
		return guanyar;
	}
	
	public void setLose(boolean lose) {
		this.perdre = lose;
	}
	
	public void setGameOver(boolean gameOver) {
		this.gameOver = gameOver;
	}

	public int getPuntsPartida() {
		return puntsPartida;
	}

	public Vector<Vector<Box>> getBoxes() {
		return boxes;
	}	
	
	public GameActivity getGameActivity() {
		return gameActivity;
	}	
	
	public boolean isFroze() {
		return isFroze;
	}
	
	public void setFroze() {
		isFroze = true;
		
		// The freeze lasts 10 seconds; this one-shot handler clears the flag so setTime counts
		// down again.
		gameActivity.getEscena().registerUpdateHandler(new TimerHandler(10, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				isFroze = false;
			}
		}));
		
		// Schedules 19 timers at 0.5, 1.0 … 9.5 seconds. Whole seconds hide the time text and half
		// seconds show it, so the text blinks during the freeze and is left visible after the 9.5
		// s timer. Halves are exact in float, so i % 1 == 0 splits them reliably.
		for (float i = 0.5F; i < 10; i += 0.5F){		
			if (i % 1 == 0){
				creaApareixa(i);				
			} else {
				creaDesapareixa(i);				
			}			
		}				
	}
	
	private void creaDesapareixa(float i) {
		gameActivity.getEscena().registerUpdateHandler(new TimerHandler(i, new ITimerCallback() {
    		@Override
    		public void onTimePassed(TimerHandler pTimerHandler) {
    			gameActivity.getBotonsSuperiors().getTextTime().setVisible(true);   	        	
    		}					
    	}));
	}

	private void creaApareixa(float i) {
		gameActivity.getEscena().registerUpdateHandler(new TimerHandler(i, new ITimerCallback() {
    		@Override
    		public void onTimePassed(TimerHandler pTimerHandler) {
    			gameActivity.getBotonsSuperiors().getTextTime().setVisible(false);   	        		    			
    		}					
    	}));
	}
	
	public void showAnswer(){		
		ArrayList<String> arrayBoxes = trobarCasella();
		
		for (int x = 0; x < arrayBoxes.size(); x++){
			// Positions come back as "i-j" strings and are split into the outer and inner list
			// indices.
			String[] split = arrayBoxes.get(x).split("-");		
			int iBox = Integer.valueOf(split[0]);
			int jBox = Integer.valueOf(split[1]);
			final Box b = this.getBox(iBox, jBox);
			
			// Half-second timers set tile 0 and whole-second timers set tile 1, so from 0.5 to 4.5
			// s the box alternates and is left on tile 0. Boxes already selected are skipped at
			// each step.
			for (float i = 0.5F; i < 5; i += 0.5F){		
				if (i % 1 == 0){
					creaDeselected(i, b);				
				} else {
					creaSelected(i, b);				
				}			
			}		
		}
	}	
	
	private void creaSelected(float temps, final Box b) {
		gameActivity.getEscena().registerUpdateHandler(new TimerHandler(temps, new ITimerCallback() {
    		@Override
    		public void onTimePassed(TimerHandler pTimerHandler) {
    			if (!b.isSeleccionada()){
    				b.setCurrentTileIndex(0);
    			}    			    
    		}					
    	}));
	}

	private void creaDeselected(float temps, final Box b) {
		gameActivity.getEscena().registerUpdateHandler(new TimerHandler(temps, new ITimerCallback() {
    		@Override
    		public void onTimePassed(TimerHandler pTimerHandler) {
    			if (!b.isSeleccionada()){
    				b.setCurrentTileIndex(1);
    			}         		  			
    		}					
    	}));
	}

	/**
	 * For each colour in the objective's solution, matches a copy of its wanted values against the
	 * boxes in list order. A box of that colour whose value is still wanted records "i-j" and
	 * removes that value by index, so a box matches at most one value per colour. Once none
	 * remain, the label jumps to the next colour. Example: colour 2 wanting [3, 5] finds 5 at 0-1,
	 * leaving [3], then finds 3 at 1-0, leaving none. Values never found are left out without
	 * notice.
	 */
	public ArrayList<String> trobarCasella() {
		HashMap<Integer, ArrayList<Integer>> arrayCombinacions = round.getObjective().getSolucioCombinacio();
		ArrayList<String> llistaPosicionsTrobades = new ArrayList<String>();
		
		colors:
		for (int color : arrayCombinacions.keySet()){
			// Copied so that removing matched values does not alter the objective's own lists.
			ArrayList<Integer> numeros = new ArrayList<Integer>(arrayCombinacions.get(color));
			for (int i = 0; i < boxes.size(); i++){
				for (int j = 0; j < boxes.get(i).size(); j++){
					final Box p = boxes.get(i).get(j);
					if (color == p.getColorBox()){
						for (int k = 0; k < numeros.size(); k++){							
							if (p.getValor() == numeros.get(k)){
								llistaPosicionsTrobades.add(i+"-"+j);
								numeros.remove(k);
								if (numeros.size()==0){
									continue colors;
								}
								break;
							}
						}
					}
				}
			}
		}
		return llistaPosicionsTrobades;
		
	}
}
