/*
 * Checked exception whose message is always the text GameOverExeption.
 */
package com.sysalio.numbersatack.object;

public class GameOverExeption extends Exception{
	
	public GameOverExeption(){
		super("GameOverExeption");
	}
}
