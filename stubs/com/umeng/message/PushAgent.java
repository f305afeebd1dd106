// Stand-in for Umeng's push agent, one per app: it keeps whether push is enabled and the service
// class that push messages go to; no push server is reached here.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {

	private static PushAgent instance;

	private boolean enabled;
	private Class<?> pushIntentServiceClass;

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void enable() {
		enabled = true;
	}

	public void setPushIntentServiceClass(Class<?> serviceClass) {
		pushIntentServiceClass = serviceClass;
	}

	public void onAppStart() {
		Log.i("PushAgent", "app start, enabled " + enabled + ", service " + pushIntentServiceClass);
	}
}
