package com.sysalio.numbersatack;

import static com.sysalio.numbersatack.GameHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.SharedPreferences;

import com.sysalio.numbersatack.google.savegame.SaveGame;
import com.sysalio.numbersatack.sprites.Box;

import org.acra.ACRA;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

	private Application app;
	private SharedPreferences sp;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		sp = app.getSharedPreferences("gamestate", 0);
		for (String k : new String[] {"Estrelles", "Nivell", "Punts partida"})
			ACRA.getErrorReporter().removeCustomData(k);
	}

	private int stars(int level) {
		return new SaveGame(sp, "gamestate").getLevelStars(0, level);
	}

	private Text text(GameActivity g, int res, int times) {
		String s = times < 0 ? app.getString(res) : "\n" + app.getString(res).repeat(times);
		for (int i = 0; i < g.getEscena().getChildCount(); i++)
			if (g.getEscena().getChildByIndex(i) instanceof Text t && s.equals(t.getText().toString()))
				return t;
		return null;
	}

	private String started(GameActivity g) {
		return shadowOf(g).getNextStartedActivity().getComponent().getShortClassName();
	}

	private void openToTen() {
		for (int l = 1; l <= 10; l++)
			save(app, l, l < 10 ? 3 : 0, 0);
	}

	private GameActivity end(int level, int points, int time) {
		GameActivity g = play(level);
		idle(2500 + (180 - time) * 1000L);
		assertEquals(time, g.getGame().getGameTime());
		g.getGame().sumaPunts(points);
		g.getGame().deleteAllBoxes();
		idle(20);
		return g;
	}

	@Test // clearing the board by taps wins with 3 stars, saves them, unlocks level 2; "continue" goes to the level screen
	public void clearingTheBoardWins() {
		GameActivity g = play(1);
		idle(2100);
		for (int n = 0; n < 64 && !boxes(g).isEmpty(); n++)
			for (Box b : solution(g))
				tap(g, b);
		idle(20);
		assertNotNull(text(g, R.string.you_win, -1));
		assertNotNull(text(g, R.string._sign_star, 3));
		assertEquals(3, stars(1));
		assertEquals(0, stars(2));
		assertEquals("3", ACRA.getErrorReporter().getCustomData("Estrelles"));
		assertEquals("1", ACRA.getErrorReporter().getCustomData("Nivell"));
		assertEquals("256", ACRA.getErrorReporter().getCustomData("Punts partida"));
		tap(g, text(g, R.string.continue_txt, -1));
		assertEquals(".SelectLevelActivity", started(g));
		assertTrue(g.isFinishing());
	}

	@Test // at time 0 the level is lost, nothing saved; "try again" replays; "back" (after a win) leaves
	public void timeOutLoses() {
		GameActivity g = play(1);
		idle(182500);
		assertNotNull(text(g, R.string.you_lose, -1));
		assertEquals(-1, stars(1));
		assertEquals("0", ACRA.getErrorReporter().getCustomData("Estrelles"));
		tap(g, text(g, R.string.try_again, -1));
		assertEquals(".GameActivity", started(g));
		assertTrue(g.isFinishing());
		g = end(1, 0, 180);
		tap(g, text(g, R.string.back, -1));
		assertTrue(g.isFinishing());
		assertNull(shadowOf(g).getNextStartedActivity());
	}

	@Test // stars: 3 need all points and half the time, 2 need 70% and a quarter, else 1; below level 10 any win unlocks
	public void starsByPointsAndTime() {
		int[][] cases = {{179, 180, 1}, {180, 45, 2}, {180, 44, 1}, {256, 90, 3}, {256, 89, 2}};
		for (int[] c : cases) {
			assertNotNull(text(end(1, c[0], c[1]), R.string._sign_star, c[2]));
			assertEquals(0, stars(2));
		}
	}

	@Test // from level 10 the last level opens the next only with three stars, else a toast
	public void fromLevelTenOnlyThreeStarsUnlock() {
		openToTen();
		end(10, 256, 89);
		assertEquals(app.getString(R.string.three_stars_to_unlock), ShadowToast.getTextOfLatestToast());
		assertEquals(-1, stars(11));
		end(10, 256, 180);
		assertEquals(0, stars(11));
	}

	@Test // from level 10 a win under three stars offers the video; watched, it unlocks the next level and reopens the level screen
	public void videoUnlocksNextLevel() {
		openToTen();
		GameActivity g = end(10, 0, 180);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		idle(1600);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.see_a_video), shadowOf(d).getMessage());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(100);
		assertEquals(0, stars(11));
		assertEquals(".SelectLevelActivity", started(g));
		assertTrue(g.isFinishing());
	}

	@Test // save: no record is locked (-1), best stars kept, last unlocked level, sums; all kept through the preferences
	public void saveGameRules() {
		SaveGame s = new SaveGame(sp, "gamestate");
		assertEquals(-1, s.getLevelStars(0, 1));
		s.setLevelStars(0, 2, 3, 300);
		s.setLevelStars(0, 10, 1, 50);
		s.setLevelStars(0, 9, 0, 0);
		s.setLevelStars(0, 2, 1, 100);
		s.save(sp, "gamestate");
		s = new SaveGame(sp, "gamestate");
		assertEquals(3, s.getLevelStars(0, 2));
		assertEquals(-1, s.getLevelStars(0, 3));
		assertEquals(10, s.getLastLevelUnluked());
		assertEquals(4, s.getAllStars());
		assertEquals(350, s.getAllPoints());
	}
}
