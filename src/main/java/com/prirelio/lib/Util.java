/*
 * init must run before isAllowed or setAllowed, which use the field it sets; the flag only goes
 * from false to true here, and commit writes it synchronously before returning.
 */
package com.prirelio.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's shared preferences, named by the app's package name plus Config.packageSuffix,
 * which keep whether the user has accepted the start notice.
 */
public class Util {

	static final String ALLOWED = "allowed";
	static SharedPreferences preferences;

	public static void init(Context context) {
		preferences = context.getSharedPreferences(context.getPackageName() + Config.packageSuffix,
				Context.MODE_PRIVATE);
	}

	public static boolean isAllowed(Context context) {
		return preferences.getBoolean(ALLOWED, false);
	}

	public static void setAllowed() {
		preferences.edit().putBoolean(ALLOWED, true).commit();
	}
}
