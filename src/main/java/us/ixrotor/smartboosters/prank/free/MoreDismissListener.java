/*
 * Handler for "No" in the more-apps dialog; it leaves the flag unset, so the dialog can return,
 * and runs the ad logic.
 */
package us.ixrotor.smartboosters.prank.free;

import android.content.DialogInterface;

class MoreDismissListener implements DialogInterface.OnClickListener {
	final MainActivity	activity;
	MoreDismissListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.showInterstitial();
	}
}
