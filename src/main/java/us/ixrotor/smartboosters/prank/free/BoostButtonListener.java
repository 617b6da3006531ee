/*
 * Click handler for the boost button that uses the "runn" preference as the on/off state. When
 * boosting is off, it starts a BoostUpThread and sets the flag. When boosting is on, it asks for
 * confirmation and hands the choice to BoostOffConfirmListener or BoostCancelListener.
 */
package us.ixrotor.smartboosters.prank.free;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

class BoostButtonListener implements View.OnClickListener {
	final MainActivity	activity;
	private final Button	button;
	
	BoostButtonListener(MainActivity activity, Button button) {
		this.activity = activity;
		this.button = button;
	}
	@Override
	public void onClick(View v) {
		if(!activity.prefs.getBoolean("runn", false)) {
			
		// Keeps a second climbing thread from starting while one from an earlier tap is still
		// alive; the flag is set only when a thread is actually started.
		if(MainActivity.boostUpThread == null || !MainActivity.boostUpThread.isAlive()) {

			MainActivity.boostUpThread = new BoostUpThread(this , button);
			MainActivity.boostUpThread.start();
			activity.prefs.edit().putBoolean("runn", true).commit();
		}
		} else {
			new AlertDialog.Builder(activity.context)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setMessage("Do you want to turn off boost?")
			.setPositiveButton("Yes", new BoostOffConfirmListener(this, button))
			.setNeutralButton("No", new BoostCancelListener(this))
			.show();
		}
	}
}
