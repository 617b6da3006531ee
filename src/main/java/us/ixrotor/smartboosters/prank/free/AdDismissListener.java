/*
 * Dialog button handler whose click asks the main activity to show a loaded interstitial ad or to
 * load one.
 */
package us.ixrotor.smartboosters.prank.free;

import android.content.DialogInterface;

class AdDismissListener implements DialogInterface.OnClickListener {
	final MainActivity	activity;
	AdDismissListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.showInterstitial();
	}
}
