/*
 * Click handler for the booster screen that opens this app's own store page. If starting that view
 * throws any exception, it shows an interstitial ad instead.
 */
package us.ixrotor.smartboosters.prank.free;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MainSecondButtonListener implements View.OnClickListener {
	final MainActivity	activity;
	MainSecondButtonListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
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
