/*
 * Click handler on the start screen's main button that opens MainActivity, using an intent built
 * from the application context.
 */
package us.ixrotor.smartboosters.prank.free;

import android.content.Intent;
import android.view.View;

class StartMainClickListener implements View.OnClickListener {
	final MainActivityStart	activity;
	StartMainClickListener(MainActivityStart activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity.getApplicationContext(), 	MainActivity.class));
	}
}
