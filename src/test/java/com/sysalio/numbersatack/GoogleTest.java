/*
 * Checks the game's Google services against the Analytics and Play Games stubs, which log each
 * event with Log.i under the tags "Analytics" and "PlayGames"; the expected lists are exactly
 * those log lines, in order. Every test starts from a game opened by tapping level 1 on the level
 * screen. Stopping the game signs out, so later pushes must log nothing. A failed sign-in is
 * followed through its resolution and the activity result that comes back.
 */
package com.sysalio.numbersatack;

import static com.sysalio.numbersatack.GameHarness.*;
import static com.sysalio.numbersatack.object.AccionsEspecials.*;
import static java.util.Arrays.asList;
import static java.util.Collections.frequency;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.sysalio.numbersatack.config.Config;
import com.sysalio.numbersatack.google.GoogleService;
import com.sysalio.numbersatack.google.savegame.SaveGame;
import com.sysalio.numbersatack.sprites.Box;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GoogleTest {
	private ActivityController<GameActivity> c;
	private GameActivity g;

	@Before
	public void setUp() {
		// setup() takes the game through create, start, resume and visible, so the stub's sign-in
		// is already queued when a test begins.
		c = Robolectric.buildActivity(GameActivity.class, tapLevel(levelScreen(), 1)).setup();
		g = c.get();
	}

	// both screens report start and stop; a named screen hit goes through the app's tracker
	@Test
	public void screensReportStartStopAndNamedHit() {
		Config.analyticsTracker(g, "Game");
		c.pause().stop();
		Robolectric.buildActivity(SelectLevelActivity.class).setup().pause().stop();
		// The first two entries come from setUp: the level screen that was tapped, then the game.
		// That first level screen is never stopped, so it logs no stop. The hit comes from the
		// tracker call above, and the last two entries come from the second level screen.
		assertEquals(asList("activity start SelectLevelActivity", "activity start GameActivity",
				"hit YOUR_ANALYTICS_TRACKING_ID screen=Game {&t=screenview}", "activity stop GameActivity",
				"activity start SelectLevelActivity", "activity stop SelectLevelActivity"), msgs("Analytics"));
	}

	// signs in on start, a won level pushes its achievement and scores, signs out on stop
	@Test
	public void signsInPushesWonLevelAndSignsOut() {
		// Advances the main looper so queued work, including the stub's posted sign-in answer,
		// runs before any box is tapped.
		idle(2100);
		// Each pass taps every box of the current round's solution. The cap of 64 ends the loop
		// even if the board never clears.
		for (int i = 0; i < 64 && !boxes(g).isEmpty(); i++)
			for (Box b : solution(g))
				tap(g, b);
		idle(100);
		c.pause().stop();
		// The global score is read from the same saved game, so the expected score line follows
		// whatever points were stored.
		int points = new SaveGame(g.getSharedPreferences("gamestate", 0), "gamestate").getAllPoints();
		assertEquals(asList("signed in", "increment YOUR_ACHIEVEMENT_1_COLOUR_ID by 1", "score YOUR_LEADERBOARD_LEVEL_ID 1",
				"score YOUR_LEADERBOARD_GLOBAL_SCORE_ID " + points, "signed out"), msgs("PlayGames"));
	}

	// nothing is sent signed out; progress is kept between games (one-time sent once, incremental stops at its steps)
	@Test
	public void signedOutSendsNothingAndProgressIsKeptBetweenGames() {
		c.pause().stop();
		// The client is already disconnected here, so this push must log nothing between "signed
		// in" and "signed out".
		g.getGoogleService().pushAchivements(10, 1, 10, 500);
		assertEquals(asList("signed in", "signed out"), msgs("PlayGames"));
		// A fresh game signs in again and pushes once. The next game pushes 11 more times, 12
		// pushes in all over two games.
		play(1).getGoogleService().pushAchivements(10, 1, 10, 500);
		GameActivity g2 = play(1);
		for (int i = 0; i < 11; i++)
			g2.getGoogleService().pushAchivements(10, 1, 10, 500);
		List<String> m = msgs("PlayGames");
		assertEquals(1, frequency(m, "unlock YOUR_ACHIEVEMENT_10_STARS_ID"));
		assertEquals(1, frequency(m, "unlock YOUR_ACHIEVEMENT_LEVEL_10_ID"));
		// Only 10 of the 12 pushes increment, so the count reached in the first game is carried
		// into the second.
		assertEquals(10, frequency(m, "increment YOUR_ACHIEVEMENT_1_COLOUR_ID by 1"));
		// Unlike the one-time unlocks, the level score is sent on each of the 12 pushes.
		assertEquals(12, frequency(m, "score YOUR_LEADERBOARD_LEVEL_ID 10"));
	}

	// a failed sign-in starts its resolution for a result; only an OK result signs in again
	@Test
	public void failedSignInResolutionThenOkResultConnects() {
		c.pause().stop();
		GoogleService gs = g.getGoogleService();
		// A result with no PendingIntent has no resolution, so no intent sender is started and the
		// recorded request stays null.
		gs.onConnectionFailed(new ConnectionResult(4, null));
		assertNull(shadowOf(g).getLastIntentSenderRequest());
		gs.onConnectionFailed(new ConnectionResult(4, PendingIntent.getActivity(g, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE)));
		// The request code is read from the recorded request, so the test does not depend on its
		// value.
		int request = shadowOf(g).getLastIntentSenderRequest().requestCode;
		shadowOf(g).callOnActivityResult(request, Activity.RESULT_CANCELED, null);
		idle(100);
		// A cancelled result leaves the client disconnected. The OK result below connects it once
		// the posted sign-in has run.
		assertFalse(gs.getApiClient().isConnected());
		shadowOf(g).callOnActivityResult(request, Activity.RESULT_OK, null);
		idle(100);
		assertTrue(gs.getApiClient().isConnected());
	}

	// rule: a charge counter saved through Shared reads back and moves by one
	@Test
	public void chargeCounterReadsBack() {
		setQuantitatFroze(g, 3);
		assertEquals("3", getQuantitatFroze(g));
		// The counter is read back as a String: 3 plus one gives "4", then two decrements give
		// "2".
		sumaFroze(g);
		assertEquals("4", getQuantitatFroze(g));
		restarFroze(g);
		restarFroze(g);
		assertEquals("2", getQuantitatFroze(g));
	}
}
