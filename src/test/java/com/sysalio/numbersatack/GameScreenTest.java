/*
 * Robolectric tests of level 1's game screen, driven as a player would drive it: taps go through
 * the render surface and time passes through the main looper. Each test opens the game from the
 * level screen after setting the charges of change target, freeze and show answer to 1, 1 and 2,
 * so the buttons' counters start from known values. Helpers read the scene's direct children by
 * type, tap menu items at their text's centre, and collect boxes on tile index 1, the lit frame.
 */
package com.sysalio.numbersatack;

import static com.sysalio.numbersatack.GameHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.sysalio.numbersatack.interficie.BotonsSuperiors;
import com.sysalio.numbersatack.interficie.GameMenuScene;
import com.sysalio.numbersatack.object.AccionsEspecials;
import com.sysalio.numbersatack.sprites.Box;
import com.sysalio.numbersatack.sprites.BoxObjective;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
	private ActivityController<GameActivity> ctl;
	private GameActivity g;
	private BotonsSuperiors bar;

	@Before
	public void setUp() {
		SelectLevelActivity s = levelScreen();
		AccionsEspecials.setQuantitatObjectiu(s, 1);
		AccionsEspecials.setQuantitatFroze(s, 1);
		AccionsEspecials.setQuantitatShowAnswer(s, 2);
		ctl = Robolectric.buildActivity(GameActivity.class, tapLevel(s, 1)).setup();
		g = ctl.get();
		bar = g.getBotonsSuperiors();
		// Clears any vibration from setup, so overshoot() sees only its own 100 ms.
		ShadowVibrator.reset();
	}

	// 64 boxes on the 8x8 board summing to 256, top bar 0 / 180 / target, one "!" marker, the level number flying in.
	@Test
	public void screenShowsBoardBarMarkersAndLevel() {
		List<Box> bs = of(Box.class);
		HashSet<String> cells = new HashSet<String>();
		int sum = 0;
		for (Box b : bs) {
			sum += b.getValor();
			// Each value lies from 1 to 7, and each box sits inside the 480-wide scene and below y
			// 320, the board's area.
			assertTrue(b.getValor() >= 1 && b.getValor() <= 7 && b.getX() >= 0 && b.getX() < 480 && b.getY() >= 320 && b.getY() < 800);
			cells.add(b.getX() + "," + b.getY());
		}
		// Distinct positions are counted rather than boxes, which catches two boxes stacked on one
		// cell.
		assertEquals(64, cells.size());
		assertEquals(256, sum);
		assertEquals("0", str(bar.getTextPunts()));
		assertEquals("180", str(bar.getTextTime()));
		assertEquals("" + target(), str(bar.getTextObjectiu()));
		List<BoxObjective> marks = of(BoxObjective.class);
		assertEquals(1, marks.size());
		assertEquals("!", str((Text) marks.get(0).getChildByIndex(0)));
		// At 500 ms the level number is midway, at a scale near 5 and an alpha near 0.5; by 1100
		// ms it reaches scale 10 and alpha 0. It is found as a Text whose scale is no longer 1.
		idle(500);
		Text lvl = null;
		for (Text t : of(Text.class))
			if (t.getScaleX() != 1)
				lvl = t;
		assertEquals("1", str(lvl));
		assertEquals(5, lvl.getScaleX(), 0.3);
		assertEquals(0.5, lvl.getColor().getAlpha(), 0.05);
		idle(600);
		assertEquals(10, lvl.getScaleX(), 0.01);
		assertEquals(0, lvl.getColor().getAlpha(), 0.01);
	}

	// the solution's boxes score the target: score up, points float up and go after 2.5 s, boxes explode and leave, new target.
	@Test
	public void solvedTargetScoresAndClears() {
		idle(2100);
		int t = target();
		List<Box> sol = solution(g);
		List<BoxObjective> marks = of(BoxObjective.class);
		// All but the last solution box are tapped first, so their selected state, on tile 1, can
		// be checked before the last tap completes the target.
		for (Box b : sol.subList(0, sol.size() - 1))
			tap(g, b);
		for (Box b : sol.subList(0, sol.size() - 1))
			assertTrue(b.isSeleccionada() && b.getCurrentTileIndex() == 1);
		// Snapshot of the scene before the last tap; what is new afterwards is the floating points
		// text and one explosion per solved box.
		List<Entity> before = of(Entity.class);
		tap(g, sol.get(sol.size() - 1));
		assertEquals("" + t, str(bar.getTextPunts()));
		List<Entity> added = of(Entity.class);
		added.removeAll(before);
		Text pts = null;
		List<Entity> booms = new ArrayList<Entity>();
		for (Entity e : added)
			if (e instanceof Text)
				pts = (Text) e;
			else if (e instanceof AnimatedSprite)
				booms.add(e);
		assertEquals("" + t, str(pts));
		assertEquals(sol.size(), booms.size());
		assertEquals(64 - sol.size(), boxes(g).size());
		for (Box b : sol)
			assertTrue(b.getParent() == null && !boxes(g).contains(b));
		assertNull(marks.get(0).getParent());
		assertFalse(of(BoxObjective.class).isEmpty());
		assertEquals("" + target(), str(bar.getTextObjectiu()));
		float y = pts.getY();
		idle(1000);
		// One second later the points text has risen about 100 pixels, within 5; the explosions
		// are gone, but the text stays until about 2.5 s.
		assertEquals(y - 100, pts.getY(), 5);
		for (Entity e : booms)
			assertNull(e.getParent());
		assertNotNull(pts.getParent());
		idle(1600);
		assertNull(pts.getParent());
	}

	// an overshoot deselects all, takes its sum off the score (never below 0) and vibrates.
	@Test
	public void overshootPenalises() {
		idle(2100);
		// The first overshoot comes at score 0, so the penalty must stop at 0 instead of going
		// negative.
		overshoot();
		assertEquals("0", str(bar.getTextPunts()));
		// Solves targets until the score is high enough that the next overshoot's sum is taken off
		// in full.
		while (g.getGame().getPuntsPartida() < 22)
			for (Box b : solution(g))
				tap(g, b);
		int score = g.getGame().getPuntsPartida();
		int sum = overshoot();
		assertEquals("" + (score - sum), str(bar.getTextPunts()));
	}

	// the time holds 180 for the first 2 s, then falls one a second; at 0 the level is lost.
	@Test
	public void clockCountsDownToLoss() {
		// At 2.9 s the label still reads 180 and by 3.1 s it reads 179, so the first tick falls in
		// between; later ticks come one per second.
		idle(2900);
		assertEquals("180", str(bar.getTextTime()));
		idle(200);
		assertEquals("179", str(bar.getTextTime()));
		idle(1000);
		assertEquals("178", str(bar.getTextTime()));
		idle(178000);
		assertEquals("0", str(bar.getTextTime()));
		assertTrue(g.getGame().isLose());
		assertNotNull(withText(g.getString(R.string.you_lose)));
		idle(2000);
		assertEquals("0", str(bar.getTextTime()));
	}

	// change target spends its one charge for a new target; with none left a tap changes nothing.
	@Test
	public void changeTargetSpendsCharge() {
		idle(2100);
		ButtonSprite b = of(ButtonSprite.class).get(0);
		List<BoxObjective> marks = of(BoxObjective.class);
		tap(g, b);
		// The button's child Text shows the charges left, and the stored count reads back as the
		// string "0".
		assertEquals("0", str((Text) b.getChildByIndex(0)));
		assertEquals("0", AccionsEspecials.getQuantitatObjectiu(g));
		assertNull(marks.get(0).getParent());
		marks = of(BoxObjective.class);
		assertEquals("" + target(), str(bar.getTextObjectiu()));
		// With no charge left, the old marker stays attached, so the target has not changed.
		tap(g, b);
		assertNotNull(marks.get(0).getParent());
		assertEquals("0", AccionsEspecials.getQuantitatObjectiu(g));
	}

	// freeze spends its charge and holds the clock 10 s with the time label blinking; with none left the clock runs on.
	@Test
	public void freezeHoldsClockTenSeconds() {
		// At 3.1 s one tick has passed, so the freeze starts with the clock at 179.
		idle(3100);
		ButtonSprite b = of(ButtonSprite.class).get(1);
		tap(g, b);
		assertEquals("0", str((Text) b.getChildByIndex(0)));
		// At 1.2 s after the tap the time label is hidden, and at 1.7 s it shows again: the blink.
		idle(1200);
		assertFalse(bar.getTextTime().isVisible());
		idle(500);
		assertTrue(bar.getTextTime().isVisible());
		// 9.7 s into the freeze the clock still reads 179; at 11.2 s it has dropped once, to 178.
		idle(8000);
		assertEquals("179", str(bar.getTextTime()));
		idle(1500);
		assertEquals("178", str(bar.getTextTime()));
		// With no charge left the tap changes nothing: a second later the clock reads 177 and the
		// label stays visible.
		tap(g, b);
		idle(1000);
		assertEquals("177", str(bar.getTextTime()));
		assertTrue(bar.getTextTime().isVisible());
		assertEquals("0", AccionsEspecials.getQuantitatFroze(g));
	}

	// show answer spends a charge and blinks the target's solution, again on a second use; with none left nothing blinks.
	@Test
	public void showAnswerBlinksSolution() {
		idle(2100);
		ButtonSprite b = of(ButtonSprite.class).get(2);
		// Runs twice, with n being the charges left after each tap, 1 then 0. Each time the lit
		// boxes 1.2 s after the tap sum to the target and are dark again by 1.7 s, followed by a 4
		// s wait before the next use.
		for (int n = 1; n >= 0; n--) {
			tap(g, b);
			assertEquals("" + n, str((Text) b.getChildByIndex(0)));
			idle(1200);
			int sum = 0;
			for (Box x : lit())
				sum += x.getValor();
			assertEquals(target(), sum);
			idle(500);
			assertTrue(lit().isEmpty());
			idle(4000);
		}
		tap(g, b);
		idle(1200);
		assertTrue(lit().isEmpty());
		assertEquals("0", AccionsEspecials.getQuantitatShowAnswer(g));
	}

	// the menu key shows Continue / Exit over the board, stopping clock, taps and timers; Continue resumes them where they
	// stood: a finished show answer does not blink again, a freeze ends after its remaining seconds of play.
	@Test
	public void menuKeyPausesUntilContinue() {
		idle(2100);
		// Show answer and freeze are both started before pausing, so the menu has to hold two
		// running timers.
		tap(g, of(ButtonSprite.class).get(2));
		tap(g, of(ButtonSprite.class).get(1));
		idle(5000);
		assertTrue(lit().isEmpty());
		g.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		Scene menu = g.getEscena().getChildScene();
		assertTrue(menu instanceof GameMenuScene);
		assertEquals("CONTINUE", str((Text) menu.getChildByIndex(0).getChildByIndex(0)));
		assertEquals("EXIT", str((Text) menu.getChildByIndex(1).getChildByIndex(0)));
		idle(3000);
		assertEquals("180", str(bar.getTextTime()));
		Box box = null;
		// Picks a box no larger than the target, so tapping it after Continue either selects it
		// or, when it equals the target alone, clears it.
		for (Box x : boxes(g))
			if (x.getValor() <= target())
				box = x;
		tap(g, box);
		assertFalse(box.isSeleccionada());
		assertNotNull(box.getParent());
		tapItem(menu, 0);
		assertFalse(g.getEscena().hasChildScene());
		// After Continue no blink returns. The clock still reads 180 at 5.5 s and 179 by 6.5 s,
		// once the freeze's remaining seconds have run out.
		idle(1200);
		assertTrue(lit().isEmpty());
		idle(4300);
		assertEquals("180", str(bar.getTextTime()));
		idle(1000);
		assertEquals("179", str(bar.getTextTime()));
		tap(g, box);
		assertTrue(box.isSeleccionada() || box.getParent() == null);
	}

	// leaving the app shows the menu, the clock stays stopped on return; Exit finishes; the back key opens the level screen.
	@Test
	public void pauseShowsMenuExitAndBackLeave() {
		idle(2100);
		// Pausing and resuming the controller stands for leaving the app and coming back; the menu
		// is up on return.
		ctl.pause().resume();
		Scene menu = g.getEscena().getChildScene();
		assertTrue(menu instanceof GameMenuScene);
		idle(3000);
		assertEquals("180", str(bar.getTextTime()));
		tapItem(menu, 1);
		assertTrue(g.isFinishing());
		GameActivity g2 = play(1);
		g2.onBackPressed();
		assertTrue(g2.isFinishing());
		assertEquals(SelectLevelActivity.class.getName(), shadowOf(g2).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Taps boxes in board order, skipping any that would hit the target exactly, since that would
	 * score instead, until the running sum passes the target. It then checks that no box is
	 * selected, that none was removed and that the vibrator ran for 100 ms, and returns the
	 * overshooting sum, the amount taken off the score.
	 */
	private int overshoot() {
		int t = target(), sum = 0, n = boxes(g).size();
		for (Box b : boxes(g)) {
			if (sum + b.getValor() == t)
				continue;
			tap(g, b);
			sum += b.getValor();
			if (sum > t)
				break;
		}
		for (Box b : boxes(g))
			assertTrue(!b.isSeleccionada() && b.getCurrentTileIndex() == 0);
		assertEquals(n, boxes(g).size());
		assertEquals(100, shadowOf((Vibrator) g.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		ShadowVibrator.reset();
		return sum;
	}

	/**
	 * An item is tapped at the centre of its first child Text, offset by the item's own position
	 * in the scene.
	 */
	private void tapItem(Scene menu, int i) {
		Entity item = menu.getChildByIndex(i);
		Text t = (Text) item.getChildByIndex(0);
		tap(g, item.getX() + t.getWidth() / 2, item.getY() + t.getHeight() / 2);
	}

	/**
	 * Tile index 1 is the frame used both for selected boxes and for the show-answer blink.
	 */
	private List<Box> lit() {
		List<Box> l = new ArrayList<Box>();
		for (Box b : boxes(g))
			if (b.getCurrentTileIndex() == 1)
				l.add(b);
		return l;
	}

	private int target() {
		return g.getGame().getRound().getNumTrobar();
	}

	private Text withText(String s) {
		for (Text t : of(Text.class))
			if (str(t).equals(s))
				return t;
		return null;
	}

	/**
	 * Only direct children of the game scene are searched, so a Text nested inside a button or
	 * marker is not returned.
	 */
	private <T> List<T> of(Class<T> c) {
		List<T> l = new ArrayList<T>();
		for (int i = 0; i < g.getEscena().getChildCount(); i++)
			if (c.isInstance(g.getEscena().getChildByIndex(i)))
				l.add(c.cast(g.getEscena().getChildByIndex(i)));
		return l;
	}

	private static String str(Text t) {
		return t.getText().toString();
	}
}
