/*
 * Robolectric tests of the store links on both screens. Each screen's options menu and its second
 * and third buttons must open the rate page or the publisher search, and Share must send the rate
 * link through a chooser. When starting activities is made to fail, every link must fall back to
 * exactly one ad. A last test checks how showInterstitial uses and reloads the ad.
 */
package us.ixrotor.smartboosters.prank.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MarketLinksTest {
	/**
	 * This app's store page, built from its package name.
	 */
	static final String	RATE = "market://details?id=us.ixrotor.smartboosters.prank.free";
	/**
	 * The store search for the publisher.
	 */
	static final String	MORE = "market://search?q=pub:ExamplePublisher";

	/**
	 * Builds new screens on each call, so every test starts with fresh menus and a fresh queue of
	 * started intents.
	 */
	static Activity[] screens() {
		return new Activity[] {Robolectric.buildActivity(MainActivityStart.class).setup().get(),
				Robolectric.buildActivity(MainActivity.class).setup().get()};
	}

	/**
	 * Parallel arrays: TITLES[i] is the title that the menu item with id ITEMS[i] must carry.
	 */
	static final String[]	TITLES = {"Rate", "Share", "More apps"};
	static final int[]	ITEMS = {R.id.action_settings, R.id.action_conn, R.id.action_about};

	// Builds the screen's options menu as Android does and picks its item.
	static void pick(Activity a, int index) {
		// A Robolectric menu lets the screen inflate its real options menu without an action bar.
		Menu menu = new RoboMenu(a);
		assertTrue(a.onCreateOptionsMenu(menu));
		MenuItem item = menu.findItem(ITEMS[index]);
		assertEquals(TITLES[index], item.getTitle().toString());
		// A true result means the screen handled the item itself.
		assertTrue(a.onOptionsItemSelected(item));
	}

	static String opened(Activity a) {
		// Pops the next queued intent, so each call consumes exactly one started activity.
		return shadowOf(a).getNextStartedActivity().getDataString();
	}

	@Test
	public void menuAndButtonsOpenTheMarketOnBothScreens() {
		for (Activity a : screens()) {
			pick(a, 0);
			assertEquals(RATE, opened(a));
			a.findViewById(R.id.button2).performClick();
			assertEquals(RATE, opened(a));
			pick(a, 2);
			assertEquals(MORE, opened(a));
			a.findViewById(R.id.button3).performClick();
			assertEquals(MORE, opened(a));

			pick(a, 1);
			// Share starts a chooser whose wrapped intent is a plain-text SEND carrying the rate
			// link.
			Intent chooser = shadowOf(a).getNextStartedActivity();
			assertEquals("Share", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals("text/plain", send.getType());
			assertEquals("Check this!", send.getStringExtra(Intent.EXTRA_SUBJECT));
			assertEquals(RATE, send.getStringExtra(Intent.EXTRA_TEXT));
		}
	}

	@Test
	public void eachMarketLinkShowsAnAdWhenTheMarketCannotStart() {
		// With activity checks on, startActivity throws when nothing resolves the intent, so each
		// market link takes its catch branch.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		int ads = 0;
		for (Activity a : screens()) {
			for (int item = 0; item < ITEMS.length; item++) {
				pick(a, item);
				// Three menu items and two buttons on each of two screens give ten ads in all, one
				// more per link.
				assertEquals(++ads, BoosterTest.adsShown());
			}
			for (int button : new int[] {R.id.button2, R.id.button3}) {
				a.findViewById(button).performClick();
				assertEquals(++ads, BoosterTest.adsShown());
			}
		}
	}

	@Test
	public void anAdShowsWhenReadyElseOneIsLoaded() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A ready ad is shown and the next one is loaded at once.
		main.showInterstitial();
		assertEquals(1, BoosterTest.adsShown());
		assertTrue("the next ad is loaded", main.interstitialAd.isAdLoaded());
		// Using the ad here leaves nothing loaded, and the log count rises to 2 from this call.
		main.interstitialAd.showAd();
		main.showInterstitial();
		// The second call finds no ad loaded, so it only loads one and the count stays at 2.
		assertEquals("none was ready to show", 2, BoosterTest.adsShown());
		assertTrue(main.interstitialAd.isAdLoaded());
	}
}
