/*
 * Handler for "Rate it". It sets "rateeeee" so the rate prompt stops and the more-apps prompt is
 * offered next time, then opens this app's store page. If the launch throws, it shows an ad.
 */
package us.ixrotor.smartboosters.prank.free;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

class RateClickListener implements DialogInterface.OnClickListener {
	final MainActivity	activity;
	RateClickListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Committed before the launch, so the choice sticks even when no app can handle the link.
		SharedPreferences.Editor ed = activity.prefs.edit();
		ed.putBoolean("rateeeee", true);
		ed.commit();
		try {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("market://details?id="+activity.context.getPackageName()));
			activity.context.startActivity(i);
		}
		catch(Exception e) {
			activity.showInterstitial();
		}

	}
}
