package com.sysalio.numbersatack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.jirbo.adcolony.AdColony;
import com.sysalio.numbersatack.adapter.ImageAdapter;
import com.sysalio.numbersatack.ads.AdColonySysalio;
import com.sysalio.numbersatack.config.AdMobParams;
import com.sysalio.numbersatack.config.Config;
import com.sysalio.numbersatack.google.savegame.SaveGame;
import com.sysalio.numbersatack.object.Objective;

/**
 * Level screen (launcher): a grid of the 50 levels. An open level starts the game screen set up
 * for it and this one finishes. The back key, "continue" after a win and an unlocking video start a
 * new level screen; the game-over "back" and the pause menu's "exit" start nothing, so the app closes.
 */
public class SelectLevelActivity extends Activity {

	private static final int NUMERO_NIVELLS = 50;

	private AdColonySysalio adColonySysalio;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_level);
		String[] nivells = new String[NUMERO_NIVELLS];
		for (int i = 0; i < NUMERO_NIVELLS; i++)
			nivells[i] = String.valueOf(i + 1);
		GridView gridview = findViewById(R.id.gridview);
		gridview.setAdapter(new ImageAdapter(this, nivells));
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				obrirNivell(position + 1);
			}
		});
		AdMobParams.showSmallMain(this);
		adColonySysalio = new AdColonySysalio(this);
		findViewById(R.id.buttonVideo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				adColonySysalio.openVideo();
			}
		});
	}

	/**
	 * Opens the level when it is open, as ImageAdapter shows it: level 1, or 0 to 3 stars saved.
	 */
	private void obrirNivell(int nivell) {
		int estrelles = new SaveGame(getSharedPreferences("gamestate", MODE_PRIVATE), "gamestate").getLevelStars(0, nivell);
		if (nivell != 1 && (estrelles < 0 || estrelles > 3))
			return;
		Config.ACTUAL_LVL = nivell;
		Objective.COMBINACIO = Math.min(nivell, Objective.P_5_2_1);
		Config.NUMERO_COLORS_PECES = Objective.getNumeroColorsProbabilitatActual();
		Config.GAME_TIME = 180;
		Objective.initVariables();
		startActivity(new Intent(this, GameActivity.class));
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		adColonySysalio.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adColonySysalio.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AdColony.removeV4VCListener(adColonySysalio);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Config.easyTrackerStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Config.easyTrackerStop(this);
	}
}
