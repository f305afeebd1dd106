/*
 * Stateless interstitial helpers: create sets an ad up and may start its load, while show displays
 * it later; with loadNow false and no show-on-load listener, the first show only loads and a
 * second one displays it once that load has finished.
 */
package com.prirelio.lib;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Makes and shows interstitial ads.
 */
public class AdHelper {

	/**
	 * Makes the interstitial for adUnitId. With showWhenLoaded it shows as soon as it has loaded;
	 * with loadNow it starts loading at once.
	 */
	public static InterstitialAd create(Activity activity, String adUnitId,
			boolean showWhenLoaded, boolean loadNow) {
		final InterstitialAd ad = new InterstitialAd(activity);
		ad.setAdUnitId(adUnitId);
		if (showWhenLoaded) {
			// The listener stays attached, so every later load of this ad, including one started
			// by show, also displays it.
			ad.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					ad.show();
				}
			});
		}
		if (loadNow) {
			ad.loadAd(new AdRequest.Builder().build());
		}
		return ad;
	}

	// Shows the ad if it has loaded, else loads it.
	public static void show(InterstitialAd ad) {
		if (ad.isLoaded()) {
			ad.show();
		} else {
			ad.loadAd(new AdRequest.Builder().build());
		}
	}
}
