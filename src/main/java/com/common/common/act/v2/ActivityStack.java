/*
 * Tracks live activities through Application lifecycle callbacks, after init registers them. An
 * activity is appended just before its creation and removed on destruction. The last element is
 * the current activity.
 */
package com.common.common.act.v2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's live activities, oldest first.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {
	private static final ActivityStack INSTANCE = new ActivityStack();
	private final List<Activity> activities = new ArrayList<>();

	public static ActivityStack getInstance() {
		return INSTANCE;
	}

	public void init(Application application) {
		application.registerActivityLifecycleCallbacks(this);
	}

	public Activity getCurrentActivity() {
		// With A then B created, B is current; after B is destroyed, A is current again; with none
		// left, the result is null.
		return activities.isEmpty() ? null : activities.get(activities.size() - 1);
	}

	/** Before onCreate, so that the activity is current while it is created. */
	@Override
	public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
		activities.add(activity);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// Removes by identity. Later entries keep their order.
		activities.remove(activity);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
}
