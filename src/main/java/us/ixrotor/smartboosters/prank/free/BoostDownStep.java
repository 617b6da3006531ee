/*
 * One UI-thread tick of the boost-off animation, posted by BoostDownThread every 200 ms. Each tick
 * lowers the shared static currentBoost by one and moves the gauge. On reaching baseBoost it
 * closes the progress dialog and puts the on image back on the button. It then offers the rate
 * dialog, the more-apps dialog or an ad, depending on which preference flags are still unset.
 */
package us.ixrotor.smartboosters.prank.free;

import android.widget.Button;

class BoostDownStep implements Runnable {
	final BoostDownThread	thread;
	private final Button		button;

	BoostDownStep(BoostDownThread thread, Button button) {
		this.thread = thread;
		this.button = button;
	}
	@Override
	public void run() {
		// Returns early after onDestroy has cleared the dialog, and when ticks queued faster than
		// they run would push the value below baseBoost.
		if(MainActivity.progressDialog == null || MainActivity.currentBoost <= MainActivity.baseBoost)
			return;
		MainActivity.currentBoost--;
		if(MainActivity.currentBoost == MainActivity.baseBoost) {
			MainActivity.progressDialog.dismiss();
			button.setBackgroundResource(R.drawable.boost_on);
			thread.listener.listener.activity.gauge.setTargetValue(MainActivity.currentBoost);
			if(!thread.listener.listener.activity.prefs.getBoolean("rateeeee", false)) {
				thread.listener.listener.activity.showRateDialog();
			} else if (!thread.listener.listener.activity.prefs.getBoolean("moreeeeeeee", false)) {
				thread.listener.listener.activity.showMoreAppsDialog();
			} else
				thread.listener.listener.activity	.showInterstitial();
		}
		else {
			thread.listener.listener.activity.gauge.setTargetValue(MainActivity.currentBoost);
		}
		// Extra ad point a quarter of the way up from the base; for example, base 30 and peak 50
		// give 30 + 20/4 = 35.
		if(MainActivity.currentBoost == ((MainActivity.peakBoost - MainActivity.baseBoost)/4) + MainActivity.baseBoost || MainActivity.currentBoost == (MainActivity.peakBoost - MainActivity.baseBoost)) {
			thread.listener.listener.activity.showInterstitial();
			
		}
	}
}
