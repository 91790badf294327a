/*
 * Drives the level selection screen and reads each grid cell's text and background resource name.
 * It covers which levels open a game, the combination and colour count on a high level, and the
 * rewarded video button. Saves made with save unlock levels before the screen is built. Config's
 * static fields are read after a tap to see how the game was configured.
 */
package com.sysalio.numbersatack;

import static com.sysalio.numbersatack.GameHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.sysalio.numbersatack.config.Config;
import com.sysalio.numbersatack.object.AccionsEspecials;
import com.sysalio.numbersatack.object.Objective;
import com.sysalio.numbersatack.sprites.Box;

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LevelScreenTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// onlyOpenLevelsOpen expects 0 before any level is opened, so the static level is reset
		// for each test.
		Config.ACTUAL_LVL = 0;
	}

	private String cell(GridView grid, int level) {
		TextView c = (TextView) grid.getChildAt(level - 1);
		// The background's source resource name tells the cell's state, for example nivell_passat3
		// for a level passed with 3 stars.
		return c.getText() + " " + app.getResources().getResourceEntryName(shadowOf(c.getBackground()).getCreatedFromResId());
	}

	@Test // each cell shows its number and the background of its stars; locked cells lose the number
	public void cellsShowStars() {
		save(app, 1, 3, 300);
		save(app, 2, 2, 200);
		save(app, 3, 1, 100);
		// Level 4 is saved with 0 stars and shows as current, not passed. Levels 5 and 6 are
		// locked and their text is blank.
		save(app, 4, 0, 0);
		GridView grid = levelScreen().findViewById(R.id.gridview);
		String[] want = {"1 nivell_passat3", "2 nivell_passat2", "3 nivell_passat1", "4 nivell_actual", " nivell_bloquejat", " nivell_bloquejat"};
		for (int l = 1; l <= 6; l++)
			assertEquals(want[l - 1], cell(grid, l));
	}

	@Test // with no save level 1 is current and opens the game set up for it; a locked level opens nothing
	public void onlyOpenLevelsOpen() {
		SelectLevelActivity s = levelScreen();
		assertEquals("1 nivell_actual", cell(s.findViewById(R.id.gridview), 1));
		// Tapping a locked cell starts nothing: the intent is null, the screen stays open and the
		// level stays 0.
		assertNull(tapLevel(s, 2));
		assertFalse(s.isFinishing());
		assertEquals(0, Config.ACTUAL_LVL);
		Intent i = tapLevel(s, 1);
		assertEquals(GameActivity.class.getName(), i.getComponent().getClassName());
		assertTrue(s.isFinishing());
		assertEquals(1, Config.ACTUAL_LVL);
		assertEquals(180, Config.GAME_TIME);
	}

	@Test // a high level caps the combination at P_5_2_1 and the board is dealt in 5 colours
	public void highLevelPlaysFiveColours() {
		// Saving level 30 with 0 stars makes it the current level, so it can be played.
		save(app, 30, 0, 0);
		GameActivity g = play(30);
		assertEquals(30, Config.ACTUAL_LVL);
		assertEquals(Objective.P_5_2_1, Objective.COMBINACIO);
		Set<Integer> colours = new HashSet<Integer>();
		for (Box b : boxes(g))
			colours.add(b.getColorBox());
		assertEquals(5, colours.size());
	}

	@Test // the video button plays the rewarded video: one special-action charge and one credit more, also on a later level screen
	public void videoAddsACharge() throws Exception {
		// The first controller is kept so this screen can be stopped and destroyed before the game
		// is built from the tapped intent.
		ActivityController<SelectLevelActivity> first = Robolectric.buildActivity(SelectLevelActivity.class).setup();
		SelectLevelActivity s = watchVideo(first.get());
		assertEquals(1, charges(s));
		Intent level = tapLevel(s, 1);
		first.pause().stop().destroy();
		GameActivity g = Robolectric.buildActivity(GameActivity.class, level).setup().get();
		g.onBackPressed();
		// Back in the game starts a new level screen; its intent is taken from the
		// started-activity queue to build that screen.
		s = watchVideo(Robolectric.buildActivity(SelectLevelActivity.class, shadowOf(g).getNextStartedActivity()).setup().get());
		assertEquals(2, charges(s));
		Properties p = new Properties();
		p.load(s.openFileInput("vc_info.properties"));
		// The credit total is also kept in a properties file, and both video plays count toward
		// it.
		assertEquals("2", p.getProperty("total_amount"));
	}

	private SelectLevelActivity watchVideo(SelectLevelActivity s) {
		// Idling before and after the click lets work queued on the main looper finish, both what
		// the screen queued when it opened and what the click queues.
		idle(100);
		s.findViewById(R.id.buttonVideo).performClick();
		idle(100);
		return s;
	}

	private int charges(SelectLevelActivity s) {
		// The three counters are summed because the test does not fix which special action
		// receives the charge.
		return Integer.parseInt(AccionsEspecials.getQuantitatObjectiu(s)) + Integer.parseInt(AccionsEspecials.getQuantitatFroze(s))
				+ Integer.parseInt(AccionsEspecials.getQuantitatShowAnswer(s));
	}
}
