/*
 * Fixed world size, menu ids and board geometry derived from Config.NUMERO_BOXES.
 */
package com.sysalio.numbersatack.config;

public interface Constants {


	/**
	 * Mida del mon
	 */
	int HEIGHT = 800;
	int WIDTH = 480;

	float MARGE_ENTRE_BOTONS = 20;
	int TEXT_SIZE = 30;

	/**
	 * Integer division gives 480 / 8 = 60, so the board top below is 800 - 480 = 320.
	 */
	float BOX_WIDTH = WIDTH / Config.NUMERO_BOXES;
	float BOX_HEIGHT = WIDTH / Config.NUMERO_BOXES;
	float BOX_START_HEIGHT = HEIGHT - (BOX_HEIGHT*Config.NUMERO_BOXES);
	
	int MENU_RESET = 0;
	int MENU_QUIT = 1;
	
	// QUAN NO TROBE NINGUN NUMERO
	int NO_FOUND_NUMBER = 111;
}
