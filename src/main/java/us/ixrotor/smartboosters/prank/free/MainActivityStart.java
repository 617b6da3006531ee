/*
 * Entry screen that opens MainActivity from its main button and from an image view. It loads an
 * interstitial ad and launches a MarketFetchTask, which may show an UpdateDialog promoting another
 * app. Its options menu repeats MainActivity's rate, share and publisher-search items, and each
 * falls back to an ad when its intent cannot be started.
 */
package us.ixrotor.smartboosters.prank.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;

import com.appnext.ads.interstitial.Interstitial;

public class MainActivityStart extends Activity {
	Context context = this;
	/**
	 * Public static so MainActivity and MoreAppsListener build the same publisher search link.
	 */
	public static String publisherName = "ExamplePublisher";
	Interstitial interstitialAd;

	public static String adPlacementId = "YOUR_APPNEXT_PLACEMENT_ID";
	
	
	
	/**
	 * Same show-or-load logic as in MainActivity. The ad object exists only on Ice Cream Sandwich
	 * and newer, so the same version check guards every use in this class.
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
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			interstitialAd = new Interstitial(this, adPlacementId);
			

			
			interstitialAd.loadAd();
		}
		// The fetch runs in the background and its reply is handled on the UI thread, so any
		// dialog may appear after this screen is already showing.
		MarketFetchTask bt = new MarketFetchTask(this);
		bt.execute("http://apps.example/market/marketnew.html");
		Typeface tf = Typeface.createFromAsset(getAssets(), "zaza.ttf");
		
		Button b = (Button)findViewById(R.id.button1);
		Button b2 = (Button)findViewById(R.id.button2);
		Button b3 = (Button)findViewById(R.id.button3);
		
		// Only b2 and b3 get the asset font; b keeps the layout's typeface.
		b2.setTypeface(tf);
		b3.setTypeface(tf);
		
		b.setOnClickListener(new StartMainClickListener(this));
		
		// The image view is looked up by a literal id and, like the main button, opens
		// MainActivity.
		ImageView iv = (ImageView)findViewById(2131099709);
		iv.setOnClickListener(new StartGaugeClickListener(this));
		
		b2.setOnClickListener(new StartSecondButtonListener(this));
		b3.setOnClickListener(new StartThirdButtonListener(this));
		
		
		

	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
	    // Opens this app's store page; if the launch throws, an ad is shown instead.
	    case R.id.action_settings:
	    	try{
	    		Intent intent = new Intent(Intent.ACTION_VIEW);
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
	    		// Searches the store for the publisher name above.
	    		i.setData(Uri.parse("market://search?q=pub:"+publisherName));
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
