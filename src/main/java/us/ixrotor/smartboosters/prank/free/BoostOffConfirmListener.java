/*
 * Handler for "Yes" in the boost-off dialog. Unless a falling thread is already alive, it starts a
 * BoostDownThread and clears the "runn" flag, so the next boost-button tap takes the start path
 * again.
 */
package us.ixrotor.smartboosters.prank.free;

import android.content.DialogInterface;
import android.widget.Button;

class BoostOffConfirmListener implements DialogInterface.OnClickListener {
	final BoostButtonListener	listener;
	private final Button			button;
	
	BoostOffConfirmListener(BoostButtonListener listener, Button button) {
		this.listener = listener;
		this.button = button;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(MainActivity.boostDownThread == null || !MainActivity.boostDownThread.isAlive()) {
			MainActivity.boostDownThread = new BoostDownThread(this , button);
			MainActivity.boostDownThread.start();
			listener.activity.prefs.edit().putBoolean("runn", false).commit();

		}
	}
}
