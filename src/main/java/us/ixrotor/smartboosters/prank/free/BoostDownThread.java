/*
 * Background thread that drives the boost-off animation: it posts the progress dialog, then posts
 * a BoostDownStep to the UI thread every 200 ms until currentBoost falls to baseBoost.
 */
package us.ixrotor.smartboosters.prank.free;

import android.widget.Button;

class BoostDownThread extends Thread {
	final BoostOffConfirmListener	listener;
	private final Button			button;
	
	BoostDownThread(BoostOffConfirmListener listener, Button button) {
		this.listener = listener;
		this.button = button;
	}
	@Override
	public void run() {
		try {

				listener.listener.activity.showProgress();

			// The loop reads the value that the UI-thread steps lower, so it stops once a step has
			// brought it down; an interrupt from onDestroy ends it through the catch.
			while(listener.listener.activity.currentBoost > listener.listener.activity.baseBoost) {
				Thread.sleep(200);
				listener.listener.activity.runOnUiThread(new BoostDownStep(this, button));

			}
		}
		catch(InterruptedException e) {
			return;
		}
	}
}
