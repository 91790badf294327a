/*
 * Keeps persistent counts of five special-power items, each stored through Shared under its own
 * string key. Every get reads the stored text with "0" as the default. Each add or subtract reads
 * that text, parses it with Integer.valueOf, changes it and writes it back as a string, so the key
 * must hold whole-number text. sumaAleatoria grants one item chosen at random from three of the
 * kinds.
 */
package com.sysalio.numbersatack.object;

import android.app.Activity;

import com.sysalio.lib.helpers.Shared;

public class AccionsEspecials {
	/**
	 * Keys for the five counters; each get, set, add and subtract group touches only its own key.
	 */
	private static String OBJECTIU = "objectiu";
	private static String BOMBA = "bomba";
	private static String BOMBA_VERTICAL = "bomba_vertical";
	private static String FROZE = "froze";
	private static String SHOW_ANSWER = "showanswer";
	
	/**
	 * Math.random() is in [0, 1), so the floor of three times it is 0, 1 or 2 and the default
	 * branch is never taken. For example, 0.7 gives 2.1, floored to 2, which adds one objective.
	 * Bombs and vertical bombs are never granted here.
	 */
	public static void sumaAleatoria(Activity activity){
		int aleatori = (int) Math.floor(Math.random()*3);
		switch (aleatori) {
		case 0:
			sumaFroze(activity);
			break;
		case 1:
			sumaShowAnswer(activity);
			break;
		case 2:
			sumarObjectiu(activity);
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Returns the count as text, passing "0" to Shared as the default. The add and subtract
	 * methods parse this with Integer.valueOf, which throws NumberFormatException on text that is
	 * not a whole number.
	 */
	public static String getQuantitatObjectiu(Activity activity){
		return Shared.getData(activity, OBJECTIU, "0");
	}	
	
	public static void setQuantitatObjectiu(Activity activity, int quantitat){
		Shared.saveData(activity, OBJECTIU, quantitat);
	}
	
	/**
	 * Adds valor to the stored count; a negative valor subtracts, and no lower bound is applied.
	 */
	public static void sumarObjectiu(Activity activity, int valor){
		int quantitat = Integer.valueOf(getQuantitatObjectiu(activity)) + valor;
		Shared.saveData(activity, OBJECTIU, String.valueOf(quantitat));		
	}	
	
	public static void sumarObjectiu(Activity activity){
		int quantitat = Integer.valueOf(getQuantitatObjectiu(activity)) + 1;
		Shared.saveData(activity, OBJECTIU, String.valueOf(quantitat));		
	}
	
	/**
	 * Subtracting has no floor: a stored 0 becomes -1.
	 */
	public static void restarObjectiu(Activity activity){
		int quantitat = Integer.valueOf(getQuantitatObjectiu(activity)) - 1;
		Shared.saveData(activity, OBJECTIU, String.valueOf(quantitat));		
	}
	
	
	public static String getQuantitatBomba(Activity activity){
		return Shared.getData(activity, BOMBA, "0");
	}	
	
	public static void setQuantitatBomba(Activity activity, int quantitat){
		Shared.saveData(activity, BOMBA, quantitat);
	}
	
	/**
	 * Same read, parse and write pattern as the objective counter, under the bomb key.
	 */
	public static void sumarBomba(Activity activity, int valor){
		int quantitat = Integer.valueOf(getQuantitatBomba(activity)) + valor;
		Shared.saveData(activity, BOMBA, String.valueOf(quantitat));		
	}
	
	public static void restarBomba(Activity activity){
		int quantitat = Integer.valueOf(getQuantitatBomba(activity)) - 1;
		Shared.saveData(activity, BOMBA, String.valueOf(quantitat));		
	}
	
	
	
	public static String getQuantitatBombaVertical(Activity activity){
		return Shared.getData(activity, BOMBA_VERTICAL, "0");
	}	
	
	public static void setQuantitatBombaVertical(Activity activity, int quantitat){
		Shared.saveData(activity, BOMBA_VERTICAL, quantitat);
	}	
	
	/**
	 * This form adds exactly one; the two-argument form below adds valor.
	 */
	public static void sumarBombaVertical(Activity activity){
		int quantitat = Integer.valueOf(getQuantitatBombaVertical(activity)) + 1;
		Shared.saveData(activity, BOMBA_VERTICAL, String.valueOf(quantitat));		
	}
	
	public static void sumarBombaVertical(Activity activity, int valor){
		int quantitat = Integer.valueOf(getQuantitatBombaVertical(activity)) + valor;
		Shared.saveData(activity, BOMBA_VERTICAL, String.valueOf(quantitat));		
	}
	
	public static void restarBombaVertical(Activity activity){
		int quantitat = Integer.valueOf(getQuantitatBombaVertical(activity)) - 1;
		Shared.saveData(activity, BOMBA_VERTICAL, String.valueOf(quantitat));		
	}
		
	
	
	
	public static String getQuantitatFroze(Activity activity){
		return Shared.getData(activity, FROZE, "0");
	}	
	
	public static void setQuantitatFroze(Activity activity, int quantitat){
		Shared.saveData(activity, FROZE, quantitat);
	}
	
	/**
	 * Used by sumaAleatoria for its case 0.
	 */
	public static void sumaFroze(Activity activity){
		int quantitat = Integer.valueOf(getQuantitatFroze(activity)) + 1;
		Shared.saveData(activity, FROZE, String.valueOf(quantitat));
	}
	
	public static void sumaFroze(Activity activity, int valor){
		int quantitat = Integer.valueOf(getQuantitatFroze(activity)) + valor;
		Shared.saveData(activity, FROZE, String.valueOf(quantitat));
	}
	
	public static void restarFroze(Activity activity){
		int quantitat = Integer.valueOf(getQuantitatFroze(activity)) - 1;
		Shared.saveData(activity, FROZE, String.valueOf(quantitat));
	}
	
	
	
	public static String getQuantitatShowAnswer(Activity activity){
		return Shared.getData(activity, SHOW_ANSWER, "0");
	}	
	
	public static void setQuantitatShowAnswer(Activity activity, int quantitat){
		Shared.saveData(activity, SHOW_ANSWER, quantitat);
	}
	
	/**
	 * Used by sumaAleatoria for its case 1.
	 */
	public static void sumaShowAnswer(Activity activity){
		int quantitat = Integer.valueOf(getQuantitatShowAnswer(activity)) + 1;
		Shared.saveData(activity, SHOW_ANSWER, String.valueOf(quantitat));
	}
	
	public static void sumaShowAnswer(Activity activity, int valor){
		int quantitat = Integer.valueOf(getQuantitatShowAnswer(activity)) + valor;
		Shared.saveData(activity, SHOW_ANSWER, String.valueOf(quantitat));
	}
	
	/**
	 * Like the other subtract methods, this can take the stored count below zero.
	 */
	public static void restarShowAnswer(Activity activity){
		int quantitat = Integer.valueOf(getQuantitatShowAnswer(activity)) - 1;
		Shared.saveData(activity, SHOW_ANSWER, String.valueOf(quantitat));
	}
	
}
