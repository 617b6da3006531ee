/*
 * Handler for "Show them!" in the more-apps dialog. It records the "moreeeeeeee" flag so the
 * dialog is not offered again, then opens the publisher search in the store. If the launch throws,
 * it shows an ad instead.
 */
package us.ixrotor.smartboosters.prank.free;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

class MoreAppsListener implements DialogInterface.OnClickListener {
	final MainActivity	activity;
	MoreAppsListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The flag is committed before the launch, so it stays set even when the store cannot be
		// opened.
		SharedPreferences.Editor ed = activity.prefs.edit();
		ed.putBoolean("moreeeeeeee", true);
		ed.commit();
		try {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("market://search?q=pub:"+MainActivityStart.publisherName));
			activity.context.startActivity(i);
		}
		catch(Exception e) {
			activity.showInterstitial();
		}

	}
}
