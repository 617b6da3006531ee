/*
 * One UI-thread tick of the boost-on animation, posted by BoostUpThread every 200 ms. Each tick
 * raises currentBoost by one and moves the gauge. At peakBoost it closes the progress dialog and
 * shows the off image on the button. It then offers the rate dialog, the more-apps dialog or an
 * ad, following the preference flags.
 */
package us.ixrotor.smartboosters.prank.free;

import android.widget.Button;

class BoostUpStep implements Runnable {
	final BoostUpThread	thread;
	private final Button		button;

	BoostUpStep(BoostUpThread thread, Button button) {
		this.thread = thread;
		this.button = button;
	}
	@Override
	public void run() {
		// Skips the tick after onDestroy has cleared the dialog, or once the peak is reached, so
		// extra queued ticks cannot overshoot.
		if(MainActivity.progressDialog == null || MainActivity.currentBoost >= MainActivity.peakBoost)
			return;
		MainActivity.currentBoost++;
		if(MainActivity.currentBoost == MainActivity.peakBoost) {
			MainActivity.progressDialog.dismiss();
			button.setBackgroundResource(R.drawable.boost_off);
			thread.listener.activity.gauge.setTargetValue(MainActivity.currentBoost);

			if(!thread.listener.activity.prefs.getBoolean("rateeeee", false)) {
				thread.listener.activity.showRateDialog();
			} else if (!thread.listener.activity.prefs.getBoolean("moreeeeeeee", false)) {
				thread.listener.activity.showMoreAppsDialog();
			} else
				thread.listener.activity	.showInterstitial();
		}
		else {
			thread.listener.activity.gauge.setTargetValue(MainActivity.currentBoost);
		}
		// Midpoint ad; for example, base 30 and peak 50 trigger it at 30 + 20/2 = 40.
		if(MainActivity.currentBoost == ((MainActivity.peakBoost - MainActivity.baseBoost)/2) + MainActivity.baseBoost) {
			thread.listener.activity.showInterstitial();

		}
	}
}
