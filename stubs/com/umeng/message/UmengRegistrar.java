// Stand-in for Umeng's registrar: no push server registers this device here, so the id is empty.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

	public static String getRegistrationId(Context context) {
		return "";
	}
}
