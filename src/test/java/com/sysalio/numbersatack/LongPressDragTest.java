/*
 * Tests the LongPressDrag activity by dispatching synthetic touches through the activity at
 * view-relative points shifted by the view's position in the window. The vibrator shadow shows
 * whether a pickup happened, and a Canvas that records its last drawBitmap target shows where the
 * icon is drawn. A long press that misses the icon is expected to open a context dialog, read
 * through ShadowAlertDialog.
 */
package com.sysalio.numbersatack;

import static android.view.MotionEvent.*;
import static com.sysalio.numbersatack.GameHarness.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.sysalio.numbersatack.interficie.LongPressDrag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LongPressDragTest {
	/**
	 * The delay after which a held press should fire; the first test checks that nothing fires one
	 * millisecond earlier.
	 */
	private final long press = ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout();
	private LongPressDrag a;
	private View view;
	/**
	 * The view's offset in the window, added to every touch so that tests give coordinates
	 * relative to the view.
	 */
	private final int[] at = new int[2];
	private int size;

	@Before
	public void setUp() {
		open(Robolectric.buildActivity(LongPressDrag.class).setup().get());
	}

	private void open(LongPressDrag activity) {
		a = activity;
		view = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		view.getLocationInWindow(at);
		// The width of this decoded bitmap is used as the icon's side; the first test expects the
		// icon to start at (0, 0, size, size).
		size = BitmapFactory.decodeResource(a.getResources(), R.drawable.abc_ab_bottom_solid_dark_holo).getWidth();
	}

	private void touch(int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		a.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x + at[0], y + at[1], 0));
	}

	private long vibrated() {
		// Gives the duration of the last vibration, or 0 if the device never vibrated.
		return shadowOf(a.getSystemService(Vibrator.class)).getMilliseconds();
	}

	private Rect icon() {
		final Rect r = new Rect();
		// Only the Rect-to-Rect drawBitmap overload is intercepted, and each call overwrites r, so
		// the result is the last bitmap drawn by that overload.
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawBitmap(Bitmap b, Rect src, Rect dst, Paint p) {
				r.set(dst);
			}
		});
		return r;
	}

	// a long press on the icon picks it up (50 ms buzz) and the icon, drawn again, follows the finger
	@Test
	public void longPressOnIconPicksItUpAndDragsIt() {
		int c = size / 2;
		assertEquals(new Rect(0, 0, size, size), icon());
		touch(ACTION_DOWN, c, c);
		idle(press - 1);
		assertEquals(0, vibrated());
		idle(1);
		assertEquals(50, vibrated());
		// The finger moves by (10, 20) and the icon moves by the same amount, so its left edge
		// goes from 0 to 10.
		touch(ACTION_MOVE, c + 10, c + 20);
		assertEquals(new Rect(10, 20, 10 + size, 20 + size), icon());
		touch(ACTION_MOVE, c + 60, c + 40);
		touch(ACTION_MOVE, c + 100, c + 60);
		// Only the latest finger position counts: after moves to +60,+40 and +100,+60 the icon
		// sits at (100, 60).
		assertEquals(new Rect(100, 60, 100 + size, 60 + size), icon());
		// Drawing again does not move the icon.
		assertEquals(new Rect(100, 60, 100 + size, 60 + size), icon());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	// the icon is found where it is drawn when the view sits below a title bar
	@Test
	public void longPressOnIconBelowTitleBar() {
		ActivityController<LongPressDrag> c = Robolectric.buildActivity(LongPressDrag.class);
		// The theme is set before setup so it applies when the content is laid out; the check
		// below confirms a title bar pushed the view down.
		c.get().setTheme(android.R.style.Theme_Holo_Light);
		open(c.setup().get());
		assertTrue(at[1] > 0);
		// In view coordinates this point lies inside the icon. Its window y, size + at[1]/2, lies
		// below the icon, so the pickup works only if the title bar offset is removed.
		touch(ACTION_DOWN, size / 2, size - at[1] / 2);
		idle(press);
		assertEquals(50, vibrated());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	// a long press elsewhere opens the Item1 / Item2 context menu; moving past the slop or lifting first cancels it
	@Test
	public void longPressElsewhereOpensContextMenu() {
		touch(ACTION_DOWN, 200, 300);
		// A 40-pixel move is expected to pass the touch slop and cancel the pending press. The
		// next press lifts before the timeout, and neither one may open the dialog.
		touch(ACTION_MOVE, 240, 300);
		idle(press);
		touch(ACTION_UP, 240, 300);
		touch(ACTION_DOWN, 200, 300);
		touch(ACTION_UP, 200, 300);
		idle(press);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		touch(ACTION_DOWN, 200, 300);
		idle(press);
		ListAdapter items = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
		assertEquals(2, items.getCount());
		assertEquals("Item1", items.getItem(0).toString());
		assertEquals("Item2", items.getItem(1).toString());
		// The context menu opens with no vibration, unlike an icon pickup.
		assertEquals(0, vibrated());
	}
}
