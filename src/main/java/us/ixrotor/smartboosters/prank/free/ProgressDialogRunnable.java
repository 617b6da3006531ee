/*
 * Runs on the UI thread to create an indeterminate, non-cancelable "Please wait" dialog and keep
 * it in MainActivity's static field, where the steps can dismiss it.
 */
package us.ixrotor.smartboosters.prank.free;

import android.app.ProgressDialog;

class ProgressDialogRunnable implements Runnable {
	final MainActivity	activity;
	ProgressDialogRunnable(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		MainActivity.progressDialog = ProgressDialog.show(activity.context, "", "Please wait", true, false);
		MainActivity.progressDialog.show();
	}
}
