// Stand-in for Google's interstitial ad: no ad server is asked; the placeholder ad is a Toast with
// its unit id, which outlives the activity.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.Toast;

public class InterstitialAd {

	private final Context context;
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Loads instantly and calls the listener here; the SDK does both later, asynchronously.
	 */
	public void loadAd(AdRequest request) {
		loaded = true;
		if (listener != null) {
			listener.onAdLoaded();
		}
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Toast.makeText(context.getApplicationContext(), adUnitId, Toast.LENGTH_LONG).show();
	}
}
