/*
 * Control-panel activity that sends each button press and each back press to the ControlManager's
 * handler as a numeric message, and registers push delivery through Pdsauhs. The manager is
 * created in onCreate and then driven through resume, pause, release and destroy calls as the
 * lifecycle moves on.
 */
package com.prirelio.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class TesxgAca extends Activity {

	private ControlManager controlManager;

	// per-app configuration of the shared library
	static {
		// Runs once when the class loads. These Config fields are static, so they replace the
		// values MainActivity set if this class loads after it.
		Config.packageSuffix = ".samplelibt9";
		Config.primaryId = "PRIMARY_ID_PLACEHOLDER";
		Config.secondaryId = "SECONDARY_ID_PLACEHOLDER";
		Config.token = "CHANGEME";
		Config.debug = false;
	}

	@Override
	public void onBackPressed() {
		// controlManager is set in onCreate, so this relies on onCreate having run first.
		controlManager.getHandler().sendEmptyMessage(3);
	}

	/**
	 * Start, stop, exit, volume and about send 101, 102, 5, 104 and 105. The refresh and help ids,
	 * and any id not listed, send nothing.
	 */
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == Ids.btnStart) {
			controlManager.getHandler().sendEmptyMessage(101);
		} else if (viewId == Ids.btnStop) {
			controlManager.getHandler().sendEmptyMessage(102);
		} else if (viewId != Ids.btnRefresh && viewId != Ids.btnHelp) {
			if (viewId == Ids.btnExit) {
				controlManager.getHandler().sendEmptyMessage(5);
			} else if (viewId == Ids.btnVolume) {
				controlManager.getHandler().sendEmptyMessage(104);
			} else if (viewId == Ids.btnAbout) {
				controlManager.getHandler().sendEmptyMessage(105);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layouts.controlPanel);
		Util.init(this);
		controlManager = new ControlManager(this);
		PushAgent agent = PushAgent.getInstance(this);
		agent.enable();
		agent.setPushIntentServiceClass(Pdsauhs.class);
		PushAgent.getInstance(this).onAppStart();
	}

	@Override
	protected void onDestroy() {
		controlManager.release();
		ControlManager.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		// The pause here is a static call, while onResume resumes through the instance.
		ControlManager.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		controlManager.resume();
	}
}
