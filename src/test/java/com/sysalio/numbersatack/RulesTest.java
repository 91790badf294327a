/*
 * Plays real boards under Robolectric and checks the round rules from the game's own objects. One
 * test clears whole boards on levels with 1, 3, 4 and 5 colours and checks each target against its
 * markers, its colours and its solution. The other builds exact sums in the wrong colours with a
 * subset search and checks the penalty. In the objective's colour map, value 0 is counted as a
 * required colour and 1 as an optional one.
 */
package com.sysalio.numbersatack;

import static com.sysalio.numbersatack.GameHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.sysalio.numbersatack.object.Objective;
import com.sysalio.numbersatack.sprites.Box;
import com.sysalio.numbersatack.sprites.BoxObjective;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	// Objective: with 1, 3, 4 and 5 colours, every target until the board is clear is reachable, has each required colour, only target colours, and its markers.
	@Test
	public void targetsAreReachableInTheirColours() {
		// Each pair is a level and the number of distinct colours its board must be dealt in.
		int[][] levels = { { 1, 1 }, { 7, 3 }, { 14, 4 }, { 26, 5 } };
		int optional = 0;
		for (int[] lc : levels) {
			// Saving the level with 0 stars makes it the current level, so it can be played.
			save(RuntimeEnvironment.getApplication(), lc[0], 0, 0);
			GameActivity g = play(lc[0]);
			HashSet<Integer> colours = new HashSet<Integer>();
			for (Box b : boxes(g))
				colours.add(b.getColorBox());
			assertEquals(lc[1], colours.size());
			for (int n = 0; !boxes(g).isEmpty(); n++) {
				// A 64-box board cleared one target at a time cannot need more than 64 rounds.
				assertTrue(n < 64);
				Objective o = g.getGame().getRound().getObjective();
				Map<Integer, Integer> want = o.getObjectivesColors();
				int marks = 0, req = 0;
				for (int i = 0; i < g.getEscena().getChildCount(); i++) {
					Entity e = g.getEscena().getChildByIndex(i);
					if (e instanceof BoxObjective) {
						marks++;
						// A marker whose first child reads "!" marks a required colour.
						req += ((Text) e.getChildByIndex(0)).getText().equals("!") ? 1 : 0;
					}
				}
				assertEquals(want.size(), marks);
				// The "!" markers must equal the map entries of 0, which is why 0 is read as
				// required.
				assertEquals(req, count(want, 0));
				optional += count(want, 1);
				List<Box> sol = solution(g);
				HashSet<Integer> used = new HashSet<Integer>();
				int sum = 0;
				for (Box b : sol) {
					sum += b.getValor();
					used.add(b.getColorBox());
					assertTrue(want.containsKey(b.getColorBox()));
				}
				assertEquals(sol.size(), new HashSet<Box>(sol).size());
				assertEquals(o.getObjectiveValue(), sum);
				assertEquals("" + sum, g.getBotonsSuperiors().getTextObjectiu().getText().toString());
				for (int c : want.keySet())
					assertTrue(want.get(c) == 1 || used.contains(c));
				for (Box b : sol)
					tap(g, b);
				for (Box b : sol)
					assertNull(b.getParent());
			}
		}
		// Makes sure at least one target across all levels actually had an optional colour.
		assertTrue(optional > 0);
	}

	// Round.validarColors: an exact sum with a colour outside the target, or missing a required colour, is penalised like an overshoot.
	@Test
	public void exactSumInWrongColoursIsPenalised() {
		save(RuntimeEnvironment.getApplication(), 2, 0, 0);
		GameActivity g = play(2);
		Objective o = g.getGame().getRound().getObjective();
		boolean outside = false, missing = false;
		// Up to 300 fresh targets are drawn on the same board until both wrong-colour cases have
		// been found.
		for (int n = 0; n < 300 && !(outside && missing); n++) {
			o.createObjective();
			Map<Integer, Integer> want = o.getObjectivesColors();
			int t = o.getObjectiveValue();
			List<Box> in = new ArrayList<Box>(), out = new ArrayList<Box>(), pick = null;
			// Starts from any colour, then ends on the last required colour in iteration order.
			int req = want.keySet().iterator().next();
			for (int c : want.keySet())
				if (want.get(c) == 0)
					req = c;
			for (Box b : boxes(g))
				(want.containsKey(b.getColorBox()) ? in : out).add(b);
			// For a one-colour target, this takes a box of another colour worth less than t plus
			// target-colour boxes that make up the rest. For example, t = 12 with an outside box
			// worth 5 needs target-colour boxes summing to 7.
			if (!outside && want.size() == 1)
				for (Box b : out)
					if (pick == null && b.getValor() < t && (pick = find(in, 0, t - b.getValor())) != null)
						pick.add(b);
			// For a two-colour target, the required colour's boxes are dropped from the pool, so
			// any exact sum found leaves that colour out.
			if (!missing && want.size() == 2) {
				for (Box b : boxes(g))
					if (b.getColorBox() == req)
						in.remove(b);
				pick = find(in, 0, t);
			}
			if (pick == null)
				continue;
			outside |= want.size() == 1;
			missing |= want.size() == 2;
			// The vibrator is reset so the 100 ms asserted below comes from this attempt alone.
			ShadowVibrator.reset();
			for (Box b : pick)
				tap(g, b);
			// The board still holds all 64 boxes, so the penalised pick removed nothing.
			assertEquals(64, boxes(g).size());
			for (Box b : pick)
				assertFalse(b.isSeleccionada());
			assertEquals("0", g.getBotonsSuperiors().getTextPunts().getText().toString());
			assertEquals(100, shadowOf((Vibrator) g.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		}
		assertTrue(outside && missing);
	}

	private static int count(Map<Integer, Integer> m, int v) {
		int n = 0;
		for (int x : m.values())
			n += x == v ? 1 : 0;
		return n;
	}

	/**
	 * Depth-first subset sum over pool from index from. It returns the boxes in reverse order of
	 * choice, an empty list when t is 0, and null when no subset fits. Example with values [4, 7,
	 * 3] and t = 10: the branch through 4 fails, then 7 leaves 3, which 3 meets, giving [3, 7].
	 */
	private static List<Box> find(List<Box> pool, int from, int t) {
		if (t == 0)
			return new ArrayList<Box>();
		for (int i = from; i < pool.size(); i++) {
			List<Box> r = pool.get(i).getValor() <= t ? find(pool, i + 1, t - pool.get(i).getValor()) : null;
			if (r != null) {
				r.add(pool.get(i));
				return r;
			}
		}
		return null;
	}
}
