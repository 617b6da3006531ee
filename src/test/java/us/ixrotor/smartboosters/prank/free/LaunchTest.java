/*
 * Robolectric tests of how the app opens: the start screen's labels, two views that must each
 * start MainActivity, the booster's first state, and the wallpaper service's engine type.
 */
package us.ixrotor.smartboosters.prank.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void startScreenOpensTheBoosterFromItsButtonAndPicture() {
		MainActivityStart start = Robolectric.buildActivity(MainActivityStart.class).setup().get();
		assertEquals("Rate", ((Button) start.findViewById(R.id.button2)).getText().toString());
		assertEquals("More apps", ((Button) start.findViewById(R.id.button3)).getText().toString());
		// Each view is clicked in turn, and each click must have queued a start of MainActivity.
		for (int id : new int[] {R.id.button1, 2131099709}) {
			View v = start.findViewById(id);
			assertEquals(View.VISIBLE, v.getVisibility());
			// performClick returns true only when a click listener is attached and ran.
			assertTrue(v.performClick());
			Intent started = shadowOf(start).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		}
	}

	@Test
	public void boosterOpensAtTheBaseValueWithBoostOn() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The base value has to sit in 25 to 49 for the booster to open in that range.
		assertTrue(MainActivity.baseBoost >= 25 && MainActivity.baseBoost < 50);
		assertEquals(MainActivity.baseBoost, main.gauge.value, 0);
		Button b = main.findViewById(R.id.button1);
		// A fresh screen shows boost_on, because no "runn" flag has been saved yet.
		assertEquals(R.drawable.boost_on, BoosterTest.background(b));
	}

	@Test
	public void liveWallpaperGivesItsEngine() {
		BoostWallpaperService service = Robolectric.setupService(BoostWallpaperService.class);
		assertTrue(service.onCreateEngine() instanceof BoostWallpaperEngine);
	}
}
