/*
 * Robolectric tests of the booster screen. They press the boost button, let the worker thread ramp
 * the gauge while the main looper is idled by hand, and check the saved "runn" flag, the button
 * drawable, and the rating and more-apps dialogs. Ads are counted as log entries under the
 * "Interstitial" tag, one of which is written per ad shown. The static fields of MainActivity,
 * such as the thread, dialog and boost values, are read between steps, so the helpers must run on
 * the test thread that owns the main looper.
 */
package us.ixrotor.smartboosters.prank.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BoosterTest {
	/**
	 * Opens the preferences file named after the package, the same file where the tests expect the
	 * screen to keep "runn", "rateeeee" and "moreeeeeeee".
	 */
	static SharedPreferences prefs() {
		Context app = RuntimeEnvironment.getApplication();
		return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
	}

	/**
	 * Each showAd call writes one log line with this tag, so the count equals the number of ads
	 * shown in this test.
	 */
	static int adsShown() {
		return ShadowLog.getLogsForTag("Interstitial").size();
	}

	/**
	 * Robolectric holds main-looper work until asked. Without this call, updates posted by the
	 * boost threads and dialog clicks never reach the views.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Idles the main looper while a boost thread steps; returns the gauge values shown on the way.
	static List<Float> ramp(MainActivity main, Thread thread) throws InterruptedException {
		List<Float> seen = new ArrayList<>();
		// Starting from the current value means that only real changes are recorded, not the
		// starting base.
		float last = main.gauge.value;
		while (thread.isAlive()) {
			// Gives the worker thread time to post its next step before the queue is drained.
			Thread.sleep(20);
			idle();
			if (main.gauge.value != last) {
				if (seen.isEmpty())
					assertTrue("Please wait shows while boosting", MainActivity.progressDialog.isShowing());
				seen.add(last = main.gauge.value);
			}
		}
		// A final drain catches the last step, which may have been posted just before the thread
		// ended.
		idle();
		assertFalse(MainActivity.progressDialog.isShowing());
		return seen;
	}

	/**
	 * Requires at least three values, each move in the direction of to - from, and a finish
	 * exactly on to. For example, from 30 to 100 the list [31, 32, ..., 100] passes, but one
	 * repeated or falling value fails.
	 */
	static void assertSteps(List<Float> seen, int from, int to) {
		assertTrue(seen.size() > 2);
		for (int i = 1; i < seen.size(); i++)
			assertEquals(Math.signum(to - from), Math.signum(seen.get(i) - seen.get(i - 1)), 0);
		assertEquals(to, seen.get(seen.size() - 1), 0);
	}

	/**
	 * Returns the drawable resource id the button's background was inflated from, which is how on
	 * and off are told apart.
	 */
	static int background(Button b) {
		return shadowOf(b.getBackground()).getCreatedFromResId();
	}

	static AlertDialog latestAlert() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle();
	}

	@Test
	public void boostOnRampsToThePeakThenAsksForARating() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		int base = MainActivity.baseBoost, peak = MainActivity.peakBoost;
		Button b = main.findViewById(R.id.button1);
		b.performClick();
		// A fresh install has no flags set, so the ramp must climb from base to peak and leave the
		// button showing boost_off.
		assertSteps(ramp(main, MainActivity.boostUpThread), base, peak);
		assertEquals(R.drawable.boost_off, background(b));
		assertTrue(prefs().getBoolean("runn", false));
		assertEquals("Do you like this app?", shadowOf(latestAlert()).getTitle().toString());
		// Exactly one ad shows during the climb when nothing has been rated yet.
		assertEquals(1, adsShown());

		// A second screen opened after the ramp reads the saved "runn" flag and must start at the
		// peak in the off state.
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(MainActivity.peakBoost, again.gauge.value, 0);
		assertEquals(R.drawable.boost_off, background(again.findViewById(R.id.button1)));
	}

	@Test
	public void boostOffAsksFirstThenRampsDownToTheBase() throws Exception {
		// Both flags are preset, so the screen opens already boosted and the rating dialog is
		// skipped after the ramp.
		prefs().edit().putBoolean("runn", true).putBoolean("rateeeee", true).commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		int base = MainActivity.baseBoost, peak = MainActivity.peakBoost;
		Button b = main.findViewById(R.id.button1);

		b.performClick();
		assertEquals("Do you want to turn off boost?", shadowOf(latestAlert()).getMessage().toString());
		// The neutral answer keeps the boost running: it shows one ad and leaves the flag and
		// currentBoost at the peak.
		press(latestAlert(), AlertDialog.BUTTON_NEUTRAL);
		assertEquals(1, adsShown());
		assertTrue(prefs().getBoolean("runn", false));
		assertEquals(peak, MainActivity.currentBoost);

		b.performClick();
		// Only the positive answer clears "runn" and starts the downward thread.
		press(latestAlert(), AlertDialog.BUTTON_POSITIVE);
		assertFalse(prefs().getBoolean("runn", true));
		assertSteps(ramp(main, MainActivity.boostDownThread), peak, base);
		assertEquals(R.drawable.boost_on, background(b));
		// Because the app is already rated, the prompt after ramping down is the more-apps dialog.
		assertEquals("Want more boosters?", shadowOf(latestAlert()).getTitle().toString());
	}

	@Test
	public void aFinishedRampShowsAnAdOnceRatedAndShown() throws Exception {
		// With both prompts already answered, no alert follows the ramp, so the latest dialog is
		// still the progress dialog.
		prefs().edit().putBoolean("rateeeee", true).putBoolean("moreeeeeeee", true).commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.button1).performClick();
		ramp(main, MainActivity.boostUpThread);
		assertTrue("no dialog after Please wait", latestAlert() instanceof ProgressDialog);
		assertEquals("one ad half way up, one at the peak", 2, adsShown());
	}

	@Test
	public void leavingTheScreenMidBoostDropsTheStepsStillQueued() throws Exception {
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		screen.get().findViewById(R.id.button1).performClick();
		while (MainActivity.progressDialog == null || !MainActivity.progressDialog.isShowing())
			idle();
		// Setting the boost by hand to one below the peak makes any step that lands after the
		// screen is destroyed show up as a changed value.
		int last = MainActivity.currentBoost = MainActivity.peakBoost - 1;
		Thread.sleep(300);
		screen.pause().stop().destroy();
		// Waits at most one second for the thread, so a thread that never stops cannot hang the
		// test.
		MainActivity.boostUpThread.join(1000);
		idle();
		// The value must be unchanged: steps posted after destroy must not apply.
		assertEquals(last, MainActivity.currentBoost);
	}

	// Answers the dialog that show opens with its positive button, then a second one with "No".
	static void answerBothWays(Consumer<MainActivity> show, String pref, String page) {
		// Both answers go to the same screen, so the second dialog opens after the first has
		// already set its preference.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		show.accept(main);
		press(latestAlert(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(prefs().getBoolean(pref, false));
		// The positive answer must both save the flag and start a view of the given store link.
		assertEquals(page, shadowOf(main).getNextStartedActivity().getDataString());
		show.accept(main);
		press(latestAlert(), AlertDialog.BUTTON_NEUTRAL);
		assertEquals(1, adsShown());
	}

	@Test
	public void rateDialogOpensTheMarketPageOrShowsAnAd() {
		// Rating saves "rateeeee" and opens this app's store page.
		answerBothWays(MainActivity::showRateDialog, "rateeeee", MarketLinksTest.RATE);
	}

	@Test
	public void moreAppsDialogOpensThePublisherSearchOrShowsAnAd() {
		// More apps saves "moreeeeeeee" and opens the publisher search.
		answerBothWays(MainActivity::showMoreAppsDialog, "moreeeeeeee", MarketLinksTest.MORE);
	}
}
