/*
 * Robolectric tests of the ads as the level and game screens use them: banners, the saved switch
 * that turns ads off, the fallback order of full-screen providers, the delayed house ad and the
 * every-fifth-call interstitial. Ads are observed only through messages logged under the "AdMob",
 * "InMobi" and "MobFox" tags, and a provider's empty reply is forced through static noFill flags
 * on the SDK classes.
 */
package com.sysalio.numbersatack;

import static com.sysalio.numbersatack.GameHarness.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.adsdk.sdk.AdManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMInterstitial;
import com.sysalio.lib.admob.AdMob;
import com.sysalio.numbersatack.config.AdMobParams;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private SelectLevelActivity s;

	@Before
	public void setUp() {
		s = levelScreen();
	}

	@After
	public void tearDown() {
		// The noFill flags are static and outlive a test, so they are cleared after each one to
		// keep the fallback test's settings out of the others.
		AdRequest.noFill = IMInterstitial.noFill = AdManager.noFill = false;
	}

	private List<String> shown() {
		List<String> m = msgs("AdMob", "InMobi", "MobFox");
		// Keeps only lines containing " shown ", so loaded banners and other messages do not count
		// as shown ads.
		m.removeIf(l -> !l.contains(" shown "));
		return m;
	}

	private GameActivity game(SelectLevelActivity screen) {
		// Level 1 is opened through a grid tap, so the game starts with the configuration the
		// level screen sets up.
		return Robolectric.buildActivity(GameActivity.class, tapLevel(screen, 1)).setup().get();
	}

	private View banner(Activity a) {
		return ((ViewGroup) a.findViewById(R.id.ad)).getChildAt(0);
	}

	// the level and game screens each load a banner into R.id.ad
	@Test
	public void bannersOnLevelAndGameScreens() {
		GameActivity g = game(s);
		idle(100);
		assertTrue(banner(s) instanceof AdView);
		assertTrue(banner(g) instanceof AdView);
		assertEquals(asList("banner loaded YOUR_ADMOB_MAIN_AD_UNIT_ID 320x50", "banner loaded YOUR_ADMOB_GAME_AD_UNIT_ID 320x50"), msgs("AdMob"));
	}

	// once setIsAdmob(false) is saved, no banner and no interstitial on either screen
	@Test
	public void adsOffOnceSaved() {
		AdMob.setIsAdmob(s, false);
		SelectLevelActivity s2 = levelScreen();
		GameActivity g = game(s2);
		for (int i = 0; i < 5; i++)
			AdMobParams.showFullAs5(g);
		AdMob.showAdmobFullAlways(g, "X");
		idle(100);
		assertNull(banner(s2));
		assertNull(banner(g));
		// The one logged line is the banner that setUp's screen loaded before the switch was
		// saved; nothing is logged after it.
		assertEquals(asList("AdMob banner loaded YOUR_ADMOB_MAIN_AD_UNIT_ID 320x50"), msgs("AdMob", "InMobi", "MobFox"));
	}

	// a full-screen ad comes from AdMob, else InMobi, else MobFox, else none
	@Test
	public void fullScreenAdFallsBackAdMobInMobiMobFox() {
		assertEquals(asList("AdMob interstitial shown X"), showFull());
		// Each noFill flag stays set, so every call falls one provider further: AdMob, then
		// InMobi, then MobFox, then nothing.
		AdRequest.noFill = true;
		assertEquals(asList("InMobi interstitial shown YOUR_INMOBI_ID"), showFull());
		IMInterstitial.noFill = true;
		assertEquals(asList("MobFox ad shown YOUR_MOBFOX_ID"), showFull());
		AdManager.noFill = true;
		assertEquals(asList(), showFull());
	}

	private List<String> showFull() {
		// The log is cleared first so each call's shown ads are judged on their own.
		ShadowLog.clear();
		AdMob.showAdmobFullAlways(s, "X");
		idle(100);
		return shown();
	}

	// the house ad inflated into a container turns visible one second later, not before
	@Test
	public void houseAdShowsOneSecondAfterInflating() {
		ViewGroup box = s.findViewById(R.id.ad);
		AdMob.SysalioShowAdd(s, box);
		View add = box.findViewById(R.id.sysalio_add);
		// At 999 ms the house ad is still gone; one more millisecond reaches the 1000 ms delay and
		// it turns visible.
		idle(999);
		assertEquals(View.GONE, add.getVisibility());
		idle(1);
		assertEquals(View.VISIBLE, add.getVisibility());
	}

	// rule: showFullAs5 shows on every fifth call only, the fifth being a real game over
	@Test
	public void interstitialOnEveryFifthCallAndGameOver() {
		GameActivity g = game(s);
		// Whatever the counter held before, at most five calls bring exactly one interstitial, and
		// the loop stops there.
		for (int calls = 0; shown().isEmpty() && calls < 5; calls++) {
			AdMobParams.showFullAs5(g);
			idle(20);
		}
		assertEquals(1, shown().size());
		// Four more calls after the one that showed leave the count one short of five, so nothing
		// more is shown.
		for (int i = 0; i < 4; i++) {
			AdMobParams.showFullAs5(g);
			idle(20);
		}
		assertEquals(1, shown().size());
		// Running out the 180-second clock ends the game, and its game over is the fifth call that
		// brings the second interstitial.
		idle(183000);
		assertTrue(g.getGame().isGameOver());
		assertEquals(asList("AdMob interstitial shown YOUR_ADMOB_FULL_AD_UNIT_ID", "AdMob interstitial shown YOUR_ADMOB_FULL_AD_UNIT_ID"), shown());
	}
}
