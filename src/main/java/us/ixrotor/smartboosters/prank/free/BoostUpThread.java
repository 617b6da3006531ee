/*
 * Background thread for the boost-on animation: it posts the progress dialog, then posts a
 * BoostUpStep every 200 ms while currentBoost is below peakBoost.
 */
package us.ixrotor.smartboosters.prank.free;

import android.widget.Button;

class BoostUpThread extends Thread {
	final BoostButtonListener	listener;
	private final Button		button;
	
	BoostUpThread(BoostButtonListener listener, Button button) {
		this.listener = listener;
		this.button = button;
	}
	@Override
	public void run() {
		try {

				// Posted before the first step, so the UI queue creates the dialog before any step
				// checks it for null.
				listener.activity.showProgress();
				

			while(listener.activity.currentBoost < listener.activity.peakBoost) {
				Thread.sleep(200);
				listener.activity.runOnUiThread(new BoostUpStep(this, button));

			}
		}
		catch(InterruptedException e) {
			return;
		}
	}
}
