// Stand-in for the Appnext ad SDK's interstitial: no ad network is reached. loadAd makes an ad
// ready, showAd logs that an ad was shown and uses it up.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.util.Log;

public class Interstitial {
	private final String	placementId;
	private boolean	loaded;

	public Interstitial(Context context, String placementId) {
		this.placementId = placementId;
	}

	public void loadAd() {
		// Ready at once, unlike Appnext's networked load.
		loaded = true;
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	public void showAd() {
		Log.i("Interstitial", "ad shown for " + placementId);
		loaded = false;
	}
}
