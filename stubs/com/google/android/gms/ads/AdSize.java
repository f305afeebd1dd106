// Stand-in for Google's ad size: BANNER is the banner size that MainActivity sets.
package com.google.android.gms.ads;

public class AdSize {

	/**
	 * Holds no size, unlike the SDK's BANNER of 320 by 50 dp.
	 */
	public static final AdSize BANNER = new AdSize();
}
