/*
 * Screen holding the boost gauge and its on/off button. onCreate picks random base and peak
 * values, restores the on state from the "runn" preference, and wires the buttons. The listener,
 * thread and step classes then read and write the static boost fields. They also call back into
 * showProgress, showInterstitial and the rate and more-apps dialogs. onDestroy interrupts both
 * animation threads and drops the progress dialog, so already posted steps do nothing.
 */
package us.ixrotor.smartboosters.prank.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;

import com.appnext.ads.interstitial.Interstitial;

import java.util.Random;

public class MainActivity extends Activity {
	
	/**
	 * Gauge value shared by the UI-thread steps and the animation threads' loop checks; it is
	 * volatile so the background loops see each step's change.
	 */
	static volatile int currentBoost;
	/**
	 * Value the gauge falls back to when boost is turned off; it is set once per onCreate.
	 */
	static int baseBoost;
	/**
	 * Value the gauge climbs to when boost is turned on.
	 */
	static int peakBoost;
	/**
	 * Static so the listeners can check whether an earlier animation thread is still alive before
	 * starting another one.
	 */
	static Thread boostUpThread;
	static Thread boostDownThread;
	
	GaugeView gauge;
	SharedPreferences prefs;
	static boolean boosting = false;
	Random random;
	Context context = this;

	/**
	 * Static so the steps can dismiss it and check it for null; onDestroy sets it back to null.
	 */
	static ProgressDialog progressDialog;
	Interstitial interstitialAd;
	public static String adPlacementId = "YOUR_APPNEXT_PLACEMENT_ID";
	
	final void showProgress() {
		runOnUiThread(new ProgressDialogRunnable(this));
	}
	
	
	/**
	 * Shows a loaded ad and at once requests the next one; otherwise it only starts loading. Below
	 * Ice Cream Sandwich it does nothing, which matches onCreate, where the ad object is created
	 * only on newer versions.
	 */
	final void showInterstitial() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			if(interstitialAd.isAdLoaded()) {
				interstitialAd.showAd();
				interstitialAd.loadAd();
			}
			else
				interstitialAd.loadAd();
		}
	}
	
	
	/**
	 * Rate prompt shown at the end of an animation while "rateeeee" is unset. RateClickListener
	 * sets that flag, while "No" leaves it unset, so the prompt comes back next time. Skipped
	 * while the activity is finishing.
	 */
	final void showRateDialog() {
		if(!((Activity)context).isFinishing()) {
	    	new AlertDialog.Builder(context)
	    	.setIcon(android.R.drawable.ic_dialog_alert)
	        .setTitle("Do you like this app?")
	        .setMessage("Please rate it.")
	        .setCancelable(false)
	        .setPositiveButton("Rate it", new RateClickListener(this))
	        .setNeutralButton("No", new AdDismissListener(this))
	        .show();
		}
	}
	
	
	
	
	/**
	 * Shown only after "rateeeee" is set and while "moreeeeeeee" is unset. MoreAppsListener sets
	 * the flag; "No" leaves it unset, so the prompt returns.
	 */
	final void showMoreAppsDialog() {
		if(!((Activity)context).isFinishing()) {
	    	new AlertDialog.Builder(context)
	    	.setIcon(android.R.drawable.ic_dialog_alert)
	        .setTitle("Want more boosters?")
	        .setMessage("Check other apps!")
	        .setCancelable(false)
	        .setPositiveButton("Show them!", new MoreAppsListener(this))
	        .setNeutralButton("No", new MoreDismissListener(this))
	        .show();
		}
	}
	
	
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			interstitialAd = new Interstitial(this, adPlacementId);
			
			interstitialAd.loadAd();
		}
		
		
		
		gauge = (GaugeView)findViewById(R.id.static_view);
		prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
		
		random = new Random();
		// The base is 25 to 49 and the peak is 20 to 48 above it; for example, base 30 plus 25
		// gives a peak of 55.
		currentBoost = random.nextInt(25) + 25;
		baseBoost = currentBoost;
		peakBoost = currentBoost + random.nextInt(29) + 20; 

		Button b = (Button)findViewById(R.id.button1);
		// If boosting was on when the screen was last left, the gauge starts at the new peak with
		// the off image, matching the "runn" flag.
		if(prefs.getBoolean("runn", false)) {
			currentBoost = peakBoost;
			b.setBackgroundResource(R.drawable.boost_off);
		} else 
			b.setBackgroundResource(R.drawable.boost_on);
		
		
		gauge.setTargetValue(currentBoost);
		
		
		
		Button b2 = (Button)findViewById(R.id.button2);
		Button b3 = (Button)findViewById(R.id.button3);
		Typeface tf = Typeface.createFromAsset(getAssets(), "zaza.ttf");
		b2.setTypeface(tf);
		b3.setTypeface(tf);
		
		b2.setOnClickListener(new MainSecondButtonListener(this));
		b3.setOnClickListener(new MainThirdButtonListener(this));
		
		
		// The listener gets the button itself so the animation steps can swap its image.
		b.setOnClickListener(new BoostButtonListener(this, b));
		
		


	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/**
	 * Interrupting ends the threads' sleep loops; clearing the static dialog makes any step
	 * already queued return without touching the gauge.
	 */
	@Override
	protected void onDestroy() {
		if (boostUpThread!=null)
			boostUpThread.interrupt();
		if (boostDownThread!=null)
			boostDownThread.interrupt();
		if (progressDialog!=null) {
			if(progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = null;
		}
		super.onDestroy();
	}
	
	
	/**
	 * Each item opens a store link or a share chooser; if starting the intent throws, the catch
	 * shows an ad instead.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
	    case R.id.action_settings:
	    	try{
	    		Intent intent = new Intent(Intent.ACTION_VIEW);
	    		// Store page of this app, built from its package name.
	    		intent.setData(Uri.parse("market://details?id="+context.getPackageName()));
	    		context.startActivity(intent);
	    	}
	    	catch(Exception e) {
	    		showInterstitial();
	    	}
	        return true;
	    case R.id.action_conn:
	    	try {
	    		Intent sendIntent = new Intent();
	    		sendIntent.setAction(Intent.ACTION_SEND);
	    		// The shared text is this app's store link, sent as plain text through a chooser.
	    		String message = "market://details?id=" + context.getPackageName();
	    		sendIntent.setType("text/plain");
	    		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check this!");
	    		sendIntent.putExtra(Intent.EXTRA_TEXT, message);
	    		startActivity(Intent.createChooser(sendIntent, "Share"));
	        	
	    	}
	    	catch(Exception e) {
	    		showInterstitial();
	    	}


	        return true;
	    case R.id.action_about:
	    	try {
	    		Intent i = new Intent(Intent.ACTION_VIEW);
	    		// Publisher search uses the name held in MainActivityStart.
	    		i.setData(Uri.parse("market://search?q=pub:"+MainActivityStart.publisherName));
	    		context.startActivity(i);
	    	}
	    	catch(Exception e) {
	    		showInterstitial();
	    	}

	        return true;
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}
	
}
