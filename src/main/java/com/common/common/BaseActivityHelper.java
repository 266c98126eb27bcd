/*
 * Logs resume and pause with the activity's simple class name, so a plain Activity logs
 * "BaseActivityHelper onResume Activity".
 */
package com.common.common;

import android.app.Activity;

import com.jh.utils.DebugLog;

public class BaseActivityHelper {
	private Activity activity;

	public void init(Activity activity) {
		this.activity = activity;
	}

	public static void onResume(Activity activity) {
		DebugLog.LogDByDebug("BaseActivityHelper onResume " + activity.getClass().getSimpleName());
	}

	public static void onPause(Activity activity) {
		DebugLog.LogDByDebug("BaseActivityHelper onPause " + activity.getClass().getSimpleName());
	}
}
