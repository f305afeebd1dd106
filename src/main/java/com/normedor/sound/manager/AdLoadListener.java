/*
 * Banner load callback: only onAdLoaded acts, setting the held layout visible, so a banner that
 * never loads leaves the layout as it was set before.
 */
package com.normedor.sound.manager;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the banner's layout once the banner has loaded.
 */
public class AdLoadListener extends AdListener {

	private final LinearLayout layout;

	public AdLoadListener(Activity activity, LinearLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAdLoaded() {
		layout.setVisibility(View.VISIBLE);
	}
}
