package com.sysalio.numbersatack;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.sysalio.numbersatack.google.savegame.SaveGame;
import com.sysalio.numbersatack.sprites.Box;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.shape.Shape;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Opens levels as the level screen does and taps the game's scene through its RenderSurfaceView. */
public final class GameHarness {

	public static SelectLevelActivity levelScreen() {
		return Robolectric.buildActivity(SelectLevelActivity.class).setup().get();
	}

	/** Taps a level cell; returns the intent of the activity it started, or null. */
	public static Intent tapLevel(SelectLevelActivity screen, int level) {
		GridView grid = screen.findViewById(R.id.gridview);
		grid.performItemClick(null, level - 1, 0);
		return shadowOf(screen).getNextStartedActivity();
	}

	public static GameActivity play(int level) {
		return Robolectric.buildActivity(GameActivity.class, tapLevel(levelScreen(), level)).setup().get();
	}

	/** Writes a record of the level into the save, as a won game does. */
	public static void save(Context context, int level, int stars, int points) {
		SharedPreferences sp = context.getSharedPreferences("gamestate", Context.MODE_PRIVATE);
		SaveGame saveGame = new SaveGame(sp, "gamestate");
		saveGame.setLevelStars(0, level, stars, points);
		saveGame.save(sp, "gamestate");
	}

	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** A tap (down then up) at a point of the 480x800 scene. */
	public static void tap(GameActivity game, float x, float y) {
		View view = game.findViewById(R.id.xmllayoutexample_rendersurfaceview);
		float vx = x * view.getWidth() / 480f, vy = y * view.getHeight() / 800f;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, vx, vy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, vx, vy, 0));
	}

	/** Taps the centre of a shape attached to the scene. */
	public static void tap(GameActivity game, Shape entity) {
		tap(game, entity.getX() + entity.getWidth() / 2, entity.getY() + entity.getHeight() / 2);
	}

	public static List<Box> boxes(GameActivity game) {
		List<Box> boxes = new ArrayList<Box>();
		for (List<Box> column : game.getGame().getBoxes())
			boxes.addAll(column);
		return boxes;
	}

	/** The boxes of the target's solution, found as the game's "show answer" finds them. */
	public static List<Box> solution(GameActivity game) {
		List<Box> boxes = new ArrayList<Box>();
		for (String position : game.getGame().trobarCasella()) {
			String[] ij = position.split("-");
			boxes.add(game.getGame().getBox(Integer.parseInt(ij[0]), Integer.parseInt(ij[1])));
		}
		return boxes;
	}

	/** The messages logged under the tags, each led by its tag when there are several. */
	public static List<String> msgs(String... tags) {
		List<String> m = new ArrayList<String>();
		for (String tag : tags)
			for (ShadowLog.LogItem l : ShadowLog.getLogsForTag(tag))
				m.add(tags.length > 1 ? tag + " " + l.msg : l.msg);
		return m;
	}
}
