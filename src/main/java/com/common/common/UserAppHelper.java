/*
 * Keeps a process-wide resume count and the class name of the last resumed activity in memory. It
 * writes and reads them in the user_app_info preferences only when saveAppInfo or restoreAppInfo
 * is called.
 */
package com.common.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.common.common.act.v2.ActivityStack;

/**
 * The user's app info: how many times the app was resumed and the last resumed activity.
 */
public class UserAppHelper {
	private static final UserAppHelper INSTANCE = new UserAppHelper();
	private int resumeCount;
	private String lastActivity;

	public static UserAppHelper getInstance() {
		return INSTANCE;
	}

	public void onResume(Activity activity) {
		resumeCount++;
		// The full class name, such as android.app.Activity.
		lastActivity = activity.getClass().getName();
	}

	public void saveAppInfo() {
		// apply updates the in-memory preferences at once, so a read that follows sees the values.
		preferences().edit().putInt("resumeCount", resumeCount).putString("lastActivity", lastActivity).apply();
	}

	public void restoreAppInfo() {
		SharedPreferences preferences = preferences();
		resumeCount = preferences.getInt("resumeCount", 0);
		// Defaults of 0 and null apply when nothing was saved.
		lastActivity = preferences.getString("lastActivity", null);
	}

	private SharedPreferences preferences() {
		// Needs a live activity; with an empty stack getCurrentActivity returns null and this
		// throws NullPointerException.
		return ActivityStack.getInstance().getCurrentActivity().getSharedPreferences("user_app_info", Context.MODE_PRIVATE);
	}
}
