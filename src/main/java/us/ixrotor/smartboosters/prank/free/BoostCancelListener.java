/*
 * Handler for the "No" choice in the boost-off dialog; it leaves boosting on and only runs the
 * main activity's interstitial ad logic.
 */
package us.ixrotor.smartboosters.prank.free;

import android.content.DialogInterface;

class BoostCancelListener implements DialogInterface.OnClickListener {
	final BoostButtonListener listener;
	BoostCancelListener(BoostButtonListener listener) {
		this.listener = listener;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.activity.showInterstitial();
		
	}
}
