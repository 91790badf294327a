/*
 * Builds a numeric target for the board: it counts the boxes in the game grid by colour and value,
 * chooses a weighted random pattern of required and optional colours, and then picks one sum that
 * the boxes of those colours can reach. The path runs from fillValuesBoxes and
 * fillColorsDisponbiles, through getNextCombinacio, to per-colour subset sums from fillAllNumbers,
 * which updatePossibleObjectiveValues merges into one map. Every candidate sum stays within
 * MINIM..MAX, and the chosen value and colours are pushed to the activity's objective widgets. The
 * static COMBINACIO must be set before createObjective runs, because it selects the weight column.
 */
package com.sysalio.numbersatack.object;

import android.annotation.SuppressLint;

import com.sysalio.lib.helpers.Logs;
import com.sysalio.lib.java.StringUtil;
import com.sysalio.numbersatack.config.Config;
import com.sysalio.numbersatack.config.Constants;
import com.sysalio.numbersatack.interficie.Board;
import com.sysalio.numbersatack.sprites.Box;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import org.paukov.combinatorics.Factory;
import org.paukov.combinatorics.Generator;
import org.paukov.combinatorics.ICombinatoricsVector;

@SuppressLint("UseSparseArrays")
public class Objective implements Constants{
	public final static int COMBINATIONS_COLUMN_REQUEST = 0;
	public final static int COMBINATIONS_COLUMN_OPTIONAL = 1;
	/**
	 * Column of COMBINATIONS_TABLE that createObjective derives from COMBINACIO. It is static, so
	 * it is shared by every instance, and getNextCombinacio reads whatever value was last written
	 * here.
	 */
	private static int COMBINATIONS_COLUMN_PROBABILITY;
	
	// Each row: required colours, optional colours, then the weights read through COMBINATIONS_COLUMN_PROBABILITY
	private final static int[][] COMBINATIONS_TABLE; 
	/**
	 * Valid values for COMBINACIO (1..26); each one selects weight column COMBINACIO + 2, so P_1_1
	 * reads column 3 and P_5_2_1 reads column 28, the last entry of every row.
	 */
	public final static int P_1_1   =  1;
	public final static int P_2_1_1 =  2;
	public final static int P_2_1_2 =  3;
	public final static int P_2_2_1 =  4;
	public final static int P_2_3_1 =  5;
	public final static int P_2_3_2 =  6;
	public final static int P_3_1_1 =  7;
	public final static int P_3_1_2 =  8;
	public final static int P_3_1_3 =  9;
	public final static int P_3_2_1 = 10;
	public final static int P_3_3_1 = 11;
	public final static int P_3_3_2 = 12;
	public final static int P_3_3_3 = 13;
	public final static int P_4_1_1 = 14;
	public final static int P_4_1_2 = 15;
	public final static int P_4_1_3 = 16;
	public final static int P_4_1_4 = 17;
	public final static int P_4_1_5 = 18;
	public final static int P_4_1_6 = 19;
	public final static int P_4_2_1 = 20;
	public final static int P_4_3_1 = 21;
	public final static int P_4_3_2 = 22;
	public final static int P_4_3_3 = 23;
	public final static int P_4_3_4 = 24;
	public final static int P_4_3_5 = 25;
	public final static int P_5_2_1 = 26;
	
    /**
     * Bounds, inclusive, on any partial or final sum (see dinsElRang); fillValuesBoxes overwrites
     * both on each createObjective call.
     */
    private int MINIM = 1;
    private int MAX;
 
    private Vector<Integer> availableColors;
    /**
     * Box counts indexed [colour][value]; column 0 is allocated but every loop starts at value 1.
     */
    private int[][] colorNumberBoxes;
    private int[] colorBoxes;
    private int[] numberBoxes;
    
    /**
     * Colour to flag: 0 for a required colour, 1 for an optional one; this map is passed to the
     * drawing widget.
     */
    private HashMap<Integer,Integer> objectiveColors;
    private int objectiveValue;
    /**
     * Breakdown recorded with the chosen objective value, keyed by colour as the log loop prints
     * it.
     */
    private HashMap<Integer,ArrayList<Integer>> objectiveSolution = new HashMap<Integer,ArrayList<Integer>>();
    private Combinacio obtectiveCombination;
    
    public boolean isDebug = false;
    public String TAG = "OBJECTIVE";
    /**
     * Current difficulty selector, read by createObjective and getNumeroColorsProbabilitatActual;
     * expected in 1..26 so the derived column stays inside each 29-entry row.
     */
    public static int COMBINACIO;
    private Game game;
    
    /**
     * Restricts available colours to one; fillColorsDisponbiles tests them in the order verd,
     * vermell, blau, groc, lila, and the first one whose colour is present wins.
     */
    public static boolean onlyVerd;
    public static boolean onlyVermell;
    public static boolean onlyLila;
    public static boolean onlyBlau;
    public static boolean onlyGroc;
    
    static {
    	COMBINATIONS_TABLE = new int[15][];
    	
        // In every row the third entry equals the sum of the first two, the total number of
        // colours the pattern uses.
        COMBINATIONS_TABLE[0] = new int[]{1,0,1, 1,5,10,1,1,1,10,10,5,1,1,1,1,10,10,10,5,1,1,1,1,1,1,1,1,1};
		COMBINATIONS_TABLE[1] = new int[]{1,1,2, 0,1,5,1,5,1,5,5,5,1,1,1,1,10,10,10,5,1,1,1,1,1,1,1,1,1};
		COMBINATIONS_TABLE[2] = new int[]{2,0,2, 0,1,1,1,10,5,1,3,10,1,10,3,1,0,1,5,10,1,1,1,1,1,1,5,5,1};
		COMBINATIONS_TABLE[3] = new int[]{1,2,3, 0,0,0,0,0,0,1,3,10,1,10,3,1,5,5,5,10,10,10,1,5,1,1,1,1,1};
		COMBINATIONS_TABLE[4] = new int[]{2,1,3, 0,0,0,0,0,0,1,1,1,1,5,5,5,5,5,5,10,10,10,1,5,5,1,1,1,1};
		
		COMBINATIONS_TABLE[5] = new int[]{3,0,3, 0,0,0,0,0,0,1,1,1,1,5,10,10,0,1,1,1,1,5,1,10,10,5,5,8,1};
		COMBINATIONS_TABLE[6] = new int[]{1,3,4, 0,0,0,0,0,0,0,0,0,0,0,0,0,1,1,1,10,10,10,1,5,5,5,5,1,1};
		COMBINATIONS_TABLE[7] = new int[]{2,2,4, 0,0,0,0,0,0,0,0,0,0,0,0,0,1,1,1,1,10,10,1,5,5,5,5,1,1};
		COMBINATIONS_TABLE[8] = new int[]{3,1,4, 0,0,0,0,0,0,0,0,0,0,0,0,0,1,1,1,1,1,10,1,5,5,5,5,1,1};
		
		COMBINATIONS_TABLE[9] = new int[]{4,0,4, 0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,1,1,1,1,1,5,10,10,10,1};
		
		COMBINATIONS_TABLE[10] = new int[]{1,4,5, 0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1};
		COMBINATIONS_TABLE[11] = new int[]{2,3,5, 0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1};
		COMBINATIONS_TABLE[12] = new int[]{3,2,5, 0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1};
		COMBINATIONS_TABLE[13] = new int[]{4,1,5, 0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1};
		COMBINATIONS_TABLE[14] = new int[]{5,0,5, 0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1};
    }

    
    public Objective(Game game){
    	this.game = game;
    	
    }
    
    /**
     * Maps COMBINACIO to its colour count through the thresholds of the P_ constants: below 1
     * gives 0, 1 gives 1, 2..6 give 2, 7..13 give 3, 14..25 give 4, and 26 or more gives 5; for
     * example, COMBINACIO 10 returns 3.
     */
    public static int getNumeroColorsProbabilitatActual(){
    	Logs.info("COMBINACIO " + COMBINACIO);
    	
    	int color = 0;
    	
    	if(COMBINACIO >= P_1_1){
    		color = 1;
    	}
    	
    	if(COMBINACIO >= P_2_1_1){
    		color = 2;
    	}
    	
    	if(COMBINACIO >= P_3_1_1){
    		color = 3;
    	}
    	
    	if(COMBINACIO >= P_4_1_1){
    		color = 4;
    	}
    	
    	if(COMBINACIO >= P_5_2_1){
    		color = 5;
    	}
    	
    	
    	return color;
    		
    }
    
    @SuppressLint("UseSparseArrays")
	public void createObjective(){
    	
    	// Turns the 1-based COMBINACIO into a column index past the three leading entries of each
    	// row, so COMBINACIO 4 gives column 6.
    	COMBINATIONS_COLUMN_PROBABILITY = COMBINACIO -1 + 3;

        // The counts must be built before the colour list, because fillColorsDisponbiles reads
        // colorBoxes and getNextCombinacio reads both, together with MAX.
        fillValuesBoxes();
        fillColorsDisponbiles();
        
        if(availableColors.size() != 0){
        	obtectiveCombination = getNextCombinacio();
            objectiveColors = new HashMap<Integer,Integer>();
            objectiveValue = 0;
            
            showLog("Combinacio escollida " + obtectiveCombination.toString() );
            
            HashMap<Integer,PropietatsCombinacio> possibleObjectiveValues = new HashMap<Integer, PropietatsCombinacio>();
            
            // Each required colour leaves the pool, so the optional draw below cannot pick it
            // again; its sums are merged as mandatory, so it must add at least one box.
            for(int i = 0;i < obtectiveCombination.getColorsObligatoris().length;i++){
            	int color = obtectiveCombination.getColorsObligatoris()[i];
            	availableColors.removeElement(color);
            	objectiveColors.put(color,0);
            	
            	HashMap<Integer,PropietatsCombinacio> localPossibleObjectiveValues = fillAllNumbers(color);
            	showPossibleObjectValues(localPossibleObjectiveValues);

            	possibleObjectiveValues = updatePossibleObjectiveValues(possibleObjectiveValues,localPossibleObjectiveValues,true);
            	showPossibleObjectValues(possibleObjectiveValues);

                
            }
            
            // isCombinacioPossible kept required + optional <= pool size, so after the required
            // removals enough colours remain for these random draws.
            for(int i = 0;i < COMBINATIONS_TABLE[obtectiveCombination.getNumero()][COMBINATIONS_COLUMN_OPTIONAL];i++){
                 int index = (int)Math.floor(Math.random() * availableColors.size());
                 int color = availableColors.remove(index);
                 objectiveColors.put(color,1);
                 
                 // An optional colour is always shown, but only about half the time do its boxes
                 // feed the candidate sums; when they do, a sum of 0 is allowed, so the colour may
                 // add nothing.
                 int on = (int)Math.floor(Math.random() * 2);
                 
                 if(on == 0){
                	 HashMap<Integer,PropietatsCombinacio> localPossibleObjectiveValues = fillAllNumbers(color);
                	 possibleObjectiveValues = updatePossibleObjectiveValues(possibleObjectiveValues,localPossibleObjectiveValues,false);
                	 showPossibleObjectValues(possibleObjectiveValues);
                 }
            }
            
            // Uniform pick among the distinct reachable sums, so the counts of ways to reach each
            // sum do not affect this choice.
            int triat = (int)(Math.random() * possibleObjectiveValues.size());            
            objectiveValue = (Integer) possibleObjectiveValues.keySet().toArray()[triat];
            
            showLog(" objectiveValue: "  + objectiveValue);            

			// The solution is the first combination stored for that sum, not every way to reach
			// it.
			objectiveSolution = possibleObjectiveValues.get(objectiveValue).getCombinacio();
			
			showLog(" objectiveSolution: "  );            
			for(int color :objectiveSolution.keySet()){
				showLog("color: " + color);
				for(int i = 0; i < objectiveSolution.get(color).size();i++){
					showLog("   " +  objectiveSolution.get(color).get(i));
				}
			}

            
        }else{
        	// With no colours on the board the objective is set to the sentinel, and the branch
        	// below clears the displayed text.
        	objectiveValue = NO_FOUND_NUMBER;
        }

        
		game.getGameActivity().getDibuixarObjectiu().removeALL();
		
		// Only a value below NO_FOUND_NUMBER is shown; the sentinel set above is equal to it, so
		// the text is blanked.
		if(objectiveValue < NO_FOUND_NUMBER){
	        showLog("VALUE: " + objectiveValue + " COLORS: " + objectiveColors.toString() );
	        game.getGameActivity().getBotonsSuperiors().getTextObjectiu().setText(String.valueOf(objectiveValue));
	        game.getGameActivity().getDibuixarObjectiu().dibuixaNouObjectiu(objectiveColors);	
		}else{
	        game.getGameActivity().getBotonsSuperiors().getTextObjectiu().setText("");
		}

    }
    
    private void showPossibleObjectValues( HashMap<Integer,PropietatsCombinacio> possibleObjectiveValues){
    	for (int v: possibleObjectiveValues.keySet()){
    		PropietatsCombinacio propietatsCombinacio = possibleObjectiveValues.get(v);
    		showLog("Valor: " + v + "     Quantitat: " + propietatsCombinacio.getQuantitat());
    		
    		for (int c:propietatsCombinacio.getCombinacio().keySet()){
    			showLog("Color: " + c );
    			ArrayList<Integer> combis = propietatsCombinacio.getCombinacio().get(c);
    			
	    		for (int j =0;j < combis.size();j ++){
	    			showLog("  " + combis.get(j));
	    		}
    		}
    	}
    	
    	showLog("");
    	showLog("");
    	showLog("");
    
    }

   	/**
   	 * Rebuilds the three count arrays from the grid; each box's colour must be below
   	 * Config.MAX_GAME_COLORS and its value at most Config.MAX, or the indexing fails.
   	 */
   	@SuppressLint("UseSparseArrays")
	private void fillValuesBoxes(){
    	Vector<Vector<Box>> caixes = game.getBoxes();
    	
    	colorNumberBoxes = new int[Config.MAX_GAME_COLORS][Config.MAX + 1];
    	colorBoxes = new int[Config.MAX_GAME_COLORS];
    	numberBoxes = new int[Config.MAX + 1];
    	
    	// Start values for the scan; with an empty grid they stay put, giving MAX 2 and MINIM
    	// 999999.
    	int numBoxMax = 1;
    	int numBoxMin = 999999;

    	
    	for(int i = 0; i < caixes.size();i++){
    		for(int j = 0; j < caixes.get(i).size();j++){
    			Box box = caixes.get(i).get(j);
    			
    			int num = box.getValor();
    			int color = box.getColorBox();
    			
    			colorNumberBoxes[color][num] += 1;
    			colorBoxes[color] += 1;
    			numberBoxes[num] += 1;
    			
				if(num > numBoxMax)numBoxMax = num;
				if(num < numBoxMin)numBoxMin = num;
    		}
    	}
    	    	
    	// The target may reach twice the largest box value; for example, boxes valued 3..9 give
    	// the range 3..18.
    	MAX = numBoxMax * 2;
    	MINIM = numBoxMin;
    	
    	if(Logs.isDebug()){
	    	showLog("---------------------------------------------------------------");
	    	showLog("Max: " + MAX +"    Min: " +  MINIM);
	    	
	    	for(int i = 0; i < colorNumberBoxes.length;i++){
	    		String textLog = i+"  ";
	    		for(int j = 1; j < colorNumberBoxes[i].length;j++){
	    			textLog += colorNumberBoxes[i][j] + " ";
	    		}
	    		showLog(textLog);
	    	}
	    	showLog("");
        	for(int i = 0; i < colorBoxes.length;i++){
        		showLog(getColor(i) + ": " + colorBoxes[i]);
        	}
	    	showLog("");
	    	for(int i = 1; i < numberBoxes.length;i++){
	    		showLog(i + ": " + numberBoxes[i]);
	    	}
	    	showLog("");
    	} 	
    }
    
    /**
     * A colour is available only if at least one box of that colour is on the board.
     */
    private void fillColorsDisponbiles(){
    	availableColors = new Vector<Integer>();
    	for(int i = 0; i < colorBoxes.length;i++){
    		if(colorBoxes[i] > 0)availableColors.add(i);
    	}
    	
    	// An only flag whose colour is absent is skipped, and the check falls through to the next
    	// flag.
    	if(onlyVerd && availableColors.contains(Board.COLOR_VERD)){
    		availableColors = new Vector<Integer>();
    		availableColors.add(Board.COLOR_VERD);
    	}else if(onlyVermell && availableColors.contains(Board.COLOR_VERMELL)){
    		availableColors = new Vector<Integer>();
    		availableColors.add(Board.COLOR_VERMELL);
    	}else if(onlyBlau && availableColors.contains(Board.COLOR_BLAU)){
    		availableColors = new Vector<Integer>();
    		availableColors.add(Board.COLOR_BLAU);
    	}else if(onlyGroc && availableColors.contains(Board.COLOR_GROC)){
    		availableColors = new Vector<Integer>();
    		availableColors.add(Board.COLOR_GROC);
    	}else if(onlyLila && availableColors.contains(Board.COLOR_LILA)){
    		availableColors = new Vector<Integer>();
    		availableColors.add(Board.COLOR_LILA);
    	} 	
    }
    
	/**
	 * Builds a lottery in which each feasible table row contributes every subset of its required
	 * size, repeated as many times as that row's weight in the current column; a single uniform
	 * draw then gives a weighted pick. For example, a row with weight 10 and 3 valid colour
	 * subsets adds 30 entries. It relies on availableColors, MAX and the weight column already
	 * being set by createObjective.
	 */
	public Combinacio getNextCombinacio(){
		showLog("Next combinació");
    	Vector<Combinacio> possiblesCombinacions = new Vector<Combinacio>();
    	
    	showLog("Obtenir combinacions obligatoris");
    	showLog("Obtenir combinacions obligatoris");

    	
    	Vector<Vector<Integer[]>> combinacionsColorsObligatoris = new Vector<Vector<Integer[]>>();
    	// Entry k holds the subsets of size k + 1, which is why the lookup below subtracts 1 from
    	// the required count.
    	for(int i = 1;i <= availableColors.size(); i++ ){
    		showLog("  colors: " + i);

    		combinacionsColorsObligatoris.add(obtenirCombinacions(i));
    	}
		for(int i = 0; i < COMBINATIONS_TABLE.length;i++){
    		if(isCombinacioPossible(i)){
    			showLog("Combinació: " + i + "  !" + COMBINATIONS_TABLE[i][COMBINATIONS_COLUMN_REQUEST] + "  ?" + COMBINATIONS_TABLE[i][COMBINATIONS_COLUMN_OPTIONAL]); 
    			
    			Vector<Integer[]> combinacionsOrdreColors = combinacionsColorsObligatoris.get(COMBINATIONS_TABLE[i][COMBINATIONS_COLUMN_REQUEST] -1);
    			for(int k = 0; k < combinacionsOrdreColors.size();k++){

	    			// A weight of 0 adds no entries, which disables that row for this COMBINACIO.
	    			for(int j = 0; j < COMBINATIONS_TABLE[i][COMBINATIONS_COLUMN_PROBABILITY];j++){
	    				
	        			possiblesCombinacions.add(new Combinacio(i,combinacionsOrdreColors.get(k)));
	    			}
	    			showLog( "afegir a possiblesCombinacions" + "  combinacio: " + i  + "   color obligatoris: "+Arrays.toString(combinacionsOrdreColors.get(k)) + " probabilitat " + COMBINATIONS_TABLE[i][COMBINATIONS_COLUMN_PROBABILITY]);
    			}
    		}
    	}
		
		return possiblesCombinacions.get((int)(Math.random() * possiblesCombinacions.size()));
    }
        
    /**
     * Lists every unordered subset of nObligatoris available colours, with no repeats, using the
     * combinatorics library's simple combination generator, and drops subsets whose cheapest boxes
     * already exceed MAX.
     */
    private Vector<Integer[]> obtenirCombinacions(int nObligatoris) {        	
    	Vector<Integer[]> combinacions = new Vector<Integer[]>();    

	   	ICombinatoricsVector<String> initialVector = Factory.createVector(StringUtil.VectorToString(availableColors));
	  
		Generator<String> gen = Factory.createSimpleCombinationGenerator(initialVector, nObligatoris);
		    
        for (ICombinatoricsVector<String> combination : gen) {
            
        	Integer[] combinacioActual = new Integer[nObligatoris];

            for(int i = 0; i < combination.getSize();i++){
            	// The generator works on strings, so each element is parsed back to a colour
            	// index.
            	combinacioActual[i] = Integer.valueOf(combination.getValue(i));
            }

            if(isLessThanMax(combinacioActual)){
	            combinacions.add(combinacioActual);
	            
	            String c = "";
	            for(int j = 0; j < combinacioActual.length;j++){
	            	c += combinacioActual[j];
	            }
	            showLog("  combinacio: " + c);
            }
          
        }
        
        return combinacions;
	}
     
    /**
     * True when the sum of each colour's smallest box value is at most MAX (inclusive, despite the
     * name); for example, minima 4 and 7 with MAX 18 give 11, which is kept.
     */
    private boolean isLessThanMax(Integer[] combinacioActual){
    	int sumaMinims = 0;
    	for(int i = 0; i < combinacioActual.length;i++){
    		sumaMinims += getMinim(combinacioActual[i]);    		
    	}
    	
    	return sumaMinims <= MAX;
    }
    
    /**
     * Smallest value that has at least one box of this colour; a colour with no boxes yields 1.
     */
    private int getMinim(int color){
    	int resultat = 1;
    	for(int i = 1; i < colorNumberBoxes[color].length;i++){
    		if(colorNumberBoxes[color][i] != 0){
    			resultat = i;
    			break;
    		}
    	}
    	
    	return resultat;
    }
    
    /**
     * A row is feasible when the pool holds enough colours for both its required and optional
     * counts.
     */
    public boolean isCombinacioPossible(int i){
		return(COMBINATIONS_TABLE[i][COMBINATIONS_COLUMN_REQUEST] + COMBINATIONS_TABLE[i][COMBINATIONS_COLUMN_OPTIONAL] <= availableColors.size());
    }
    
    /**
     * Subset-sum table for one colour, starting from {0} and adding each box once, processing
     * values from high to low. Each new sum stores a copy of its source's combination with the
     * value appended, and a sum reached again only gains to its count. For example, boxes 5 and 3
     * with range 1..20 give {0} → {0,5} → {0,3,5,8}, and the result is {3,5,8}.
     */
    public HashMap<Integer,PropietatsCombinacio> fillAllNumbers(int color){
    	HashMap<Integer,PropietatsCombinacio> valorsTrobats = new HashMap<Integer,PropietatsCombinacio>();
    	valorsTrobats.put( 0, new PropietatsCombinacio());
    	
    	int[] caixesDelColor = colorNumberBoxes[color];
    	
    	for(int n = caixesDelColor.length - 1; n > 0 ;n--){

    		for(int q = 0; q < caixesDelColor[n] ;q++){
    			// New sums are collected apart and merged after the pass, so the box being added
    			// cannot be applied twice within its own pass.
    			HashMap<Integer,PropietatsCombinacio> nousValors = new HashMap<Integer,PropietatsCombinacio>();

    			
    			for(int num: valorsTrobats.keySet()){
    				int nouNum = num + n;
    				
    				// A sum outside MINIM..MAX is dropped and never extended by later boxes.
    				if(dinsElRang(nouNum)){
    					if(nousValors.containsKey(nouNum)){
    						nousValors.get(nouNum).augmentatQuantitat(valorsTrobats.get(num).getQuantitat());
    					} else {
							PropietatsCombinacio propietatsCombinacio = valorsTrobats.get(num).copia();
							
							propietatsCombinacio.afegirACombinacio(color,n);
							nousValors.put(nouNum,propietatsCombinacio);
    					}
    				}
    			}

    			for(int num: nousValors.keySet()){
			    	if(valorsTrobats.containsKey(num)){
			    		valorsTrobats.get(num).augmentatQuantitat(nousValors.get(num).getQuantitat());
			    	} else {
			    		valorsTrobats.put(num,nousValors.get(num).copia());
			    	}				  	
				}
    		}
    		
    	}
    	
    	// Removes the empty selection, so each returned sum uses at least one box of the colour.
    	valorsTrobats.remove(0);
    	showLog("Final valors trobats*****************************************************************");
    	showPossibleObjectValues(valorsTrobats);
    	
    	return valorsTrobats;
    }
    
    /**
     * Inclusive bounds set by fillValuesBoxes.
     */
    public boolean dinsElRang(int nouNum){
		return(nouNum >= MINIM && nouNum <= MAX);
    }

    /**
     * Combines two sum maps by adding every pair of keys and keeping results in range; for
     * example, {3,5,8} plus a required {4} with MAX 12 gives {7,9,12}. On a repeated sum, the
     * first pair's combination is kept and the count grows by the product of the two counts.
     */
    public HashMap<Integer,PropietatsCombinacio> updatePossibleObjectiveValues(
    		HashMap<Integer,PropietatsCombinacio> possibleObjectiveValues,
    		HashMap<Integer, PropietatsCombinacio> numerosPossiblesDelColor, boolean obligatori) {

		showLog("CombinarHashMaps");
		if(possibleObjectiveValues.size() != 0){
		
			// For an optional colour, adding 0 keeps every existing sum, so the colour may
			// contribute nothing.
			if(!obligatori){
				numerosPossiblesDelColor.put(0, new PropietatsCombinacio());
			}
			
			HashMap<Integer,PropietatsCombinacio> unio = new HashMap<Integer,PropietatsCombinacio>();
			
			for(int valor: possibleObjectiveValues.keySet()){
				for(int num: numerosPossiblesDelColor.keySet()){
					int nouValor = valor + num;
					
					if(dinsElRang(nouValor)){
						if(unio.containsKey(nouValor)){
							PropietatsCombinacio combinacio = unio.get(nouValor);
							int quantitat = numerosPossiblesDelColor.get(num).getQuantitat();
							combinacio.augmentatQuantitat(possibleObjectiveValues.get(valor).getQuantitat() * quantitat);
						}else{
							PropietatsCombinacio propietatsCombinacio = new PropietatsCombinacio();
							propietatsCombinacio.afegirACombinacio(possibleObjectiveValues.get(valor).getCombinacio(),numerosPossiblesDelColor.get(num).getCombinacio());
							unio.put(nouValor,propietatsCombinacio);
						}				
					}
				}
			}
			
			return unio;
		}
		
		// With an empty accumulator, as for the first required colour, the new colour's map is
		// returned as it is and no 0 key is added.
		return numerosPossiblesDelColor;
	}

	public void showLog(String txt){
    	if(isDebug)Logs.info(txt);
    }
    
    public int getObjectiveValue(){
    	return objectiveValue;
    }
    
    public HashMap<Integer,Integer>  getObjectivesColors(){
    	return objectiveColors;
    }

	public int[][] getColorNumberBoxes() {
		return colorNumberBoxes;
	}

	public void setColorNumberBoxes(int[][] colorNumberBoxes) {
		this.colorNumberBoxes = colorNumberBoxes;
	}

	public int[] getColorBoxes() {
		return colorBoxes;
	}

	public void setColorBoxes(int[] colorBoxes) {
		this.colorBoxes = colorBoxes;
	}

	public int[] getNumberBoxes() {
		return numberBoxes;
	}

	public void setNumberBoxes(int[] numberBoxes) {
		this.numberBoxes = numberBoxes;
	}
	
    /**
     * A table row index paired with the ordered set of required colours drawn for it.
     */
    private class Combinacio {
    	int numero;
    	Integer[] colorsObligatoris;

    	public Combinacio(int numero,Integer[] colorsObligatoris){
    		this.numero = numero;
    		this.colorsObligatoris = colorsObligatoris;
    	}
    	
    	public int getNumero() {
			return numero;
		}

		public Integer[] getColorsObligatoris() {
			return colorsObligatoris;
		}

		@Override
		public String toString(){
    		String colors = "";
    		for(int i = 0; i < colorsObligatoris.length;i++){
    			colors += colorsObligatoris[i] + " ";
    		}
    		
    		return "numero: " + numero + "   colors: " + colors;
    	}
    }
    
    /**
     * Colour name used only in debug logs; an unknown index gives " ???? ".
     */
    private static String getColor(int color){
		String s = " ???? ";
		switch (color) {
		case Board.COLOR_VERD:
			s = "verd";
			break;
		case Board.COLOR_VERMELL:
			s = "vermell";
			break;
		case Board.COLOR_BLAU:
			s = "blau";
			break;
		case Board.COLOR_GROC:
			s = "groc";
			break;
		case Board.COLOR_LILA:
			s = "lila";
			break;
		}
		
		return s;
	}


	public HashMap<Integer,ArrayList<Integer>>  getSolucioCombinacio(){
    	return objectiveSolution;
    }
    
    /**
     * Clears the static only flags and Board.IS_KNOW_COLOR, which are shared by every instance, so
     * the next objective uses the full colour pool.
     */
    public static void initVariables(){
		Board.IS_KNOW_COLOR = false;
        onlyVerd = false;
        onlyVermell = false;
        onlyLila = false;
        onlyBlau = false;
        onlyGroc = false;
    }
    
}
