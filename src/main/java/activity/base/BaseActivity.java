/*
 * Forwards Android activity lifecycle and input events to callbacks supplied by the caller, adding
 * app-level bookkeeping around some of them. Each public on* entry stores its callback in a field
 * and immediately calls a matching run or dispatch step, which invokes that callback; subclasses
 * can override that step to change what happens around the invocation. Create, activation, pause,
 * stop and restore also notify UserAppHelper or BaseActivityHelper, using the activity currently
 * on top of ActivityStack rather than a stored reference.
 */
package activity.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.common.common.BaseActivityHelper;
import com.common.common.UserAppHelper;

import hook.Callback;
import hook.FinishHandler;

/**
 * Activity delegate: each lifecycle entry stores the callback that runs the original
 * implementation and then invokes it through an overridable step.
 */
public abstract class BaseActivity {
	/**
	 * Built and initialised with the current activity by initActivityHelper during create; null
	 * until then.
	 */
	protected BaseActivityHelper activityHelper = null;

	/**
	 * Set true by markInitialized the first time handleActive runs; nothing in this class resets
	 * it.
	 */
	protected boolean initialized = false;
	/**
	 * Each callback field holds the latest callback passed to its on* entry, and the matching run
	 * or dispatch step reads it, so calling that step before its on* entry has stored a callback
	 * throws NullPointerException.
	 */
	private Callback<Object> createCallback;
	private Callback<Boolean> keyDownCallback;
	private Callback<Object> restartCallback;
	private Callback<Object> activeCallback;
	private Callback<Object> postCreateCallback;
	private Callback<Object> resumeCallback;
	private Callback<Object> requestResultCallback;
	private Callback<Object> permissionCallback;
	private Callback<Object> activityResultCallback;
	private Callback<Object> saveInstanceCallback;
	private Callback<Object> restoreCallback;
	private Callback<Object> destroyCallback;
	private Callback<Object> newIntentCallback;
	private Callback<Boolean> keyUpCallback;
	private Callback<Object> pauseCallback;
	private Callback<Object> startCallback;
	private Callback<Boolean> touchEventCallback;
	private Callback<Object> stopCallback;
	private Callback<Boolean> trackballCallback;
	private Callback<Object> configCallback;
	private Callback<Boolean> genericMotionCallback;
	private FinishHandler finishHandler;

	/**
	 * Empty by default; runCreateSetup calls it after the create callback and before the helper is
	 * built, so overrides run in that gap.
	 */
	public void hookSetup() {
	}

	/**
	 * Returns whatever the stored key-up callback reports; keyCode and event are ignored here but
	 * passed so overrides can inspect them.
	 */
	public boolean dispatchKeyUp(int keyCode, KeyEvent event) {
		return keyUpCallback.invoke();
	}

	/**
	 * Looks the activity up on every call instead of caching it, so each helper call in this class
	 * acts on whichever activity ActivityStack reports as current at that moment.
	 */
	public Activity getAct() {
		return com.common.common.act.v2.ActivityStack.getInstance().getCurrentActivity();
	}

	/**
	 * Runs the original activation first, then notifies both helpers with the current activity;
	 * initialization is marked only on the first pass.
	 */
	protected void handleActive() {
		activeCallback.invoke();
		UserAppHelper.getInstance().onResume(getAct());
		BaseActivityHelper.onResume(getAct());
		if (!initialized) {
			markInitialized();
		}
	}

	protected void runCreateSetup() {
		hookSetup();
		initActivityHelper();
	}

	public boolean dispatchKeyDown(int keyCode, KeyEvent event) {
		return keyDownCallback.invoke();
	}

	public void runDestroy() {
		destroyCallback.invoke();
	}

	public void onPostCreate(Callback<Object> callback) {
		this.postCreateCallback = callback;
		runPostCreate();
	}

	public void onRestart(Callback<Object> callback) {
		restartCallback = callback;
		runRestart();
	}

	protected void runSaveInstance(Bundle outState) {
		saveInstanceCallback.invoke();
	}

	public void onNewIntent(Intent intent, Callback<Object> callback) {
		newIntentCallback = callback;
		runNewIntent(intent);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event, Callback<Boolean> callback) {
		keyUpCallback = callback;
		return dispatchKeyUp(keyCode, event);
	}

	public void onRequestResult(int requestCode, Callback<Object> callback) {
		requestResultCallback = callback;
		runRequestResult(requestCode);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data, Callback<Object> callback) {
		this.activityResultCallback = callback;
		dispatchActivityResult(requestCode, resultCode, data);
	}

	protected void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
		activityResultCallback.invoke();
	}

	/**
	 * App info is saved before the original stop runs.
	 */
	protected void saveAndStop() {
		UserAppHelper.getInstance().saveAppInfo();
		stopCallback.invoke();
	}

	public boolean onGenericMotionEvent(MotionEvent event, Callback<Boolean> callback) {
		genericMotionCallback = callback;
		return dispatchGenericMotion(event);
	}

	public boolean dispatchGenericMotion(MotionEvent event) {
		return genericMotionCallback.invoke();
	}

	public boolean onTrackballEvent(MotionEvent event, Callback<Boolean> callback) {
		trackballCallback = callback;
		return dispatchTrackball(event);
	}

	protected void runNewIntent(Intent intent) {
		newIntentCallback.invoke();
	}

	public void onDestroy(Callback<Object> callback) {
		destroyCallback = callback;
		runDestroy();
	}

	public void dispatchConfigChanged(@NonNull Configuration newConfig) {
		configCallback.invoke();
	}

	protected void runRestart() {
		restartCallback.invoke();
	}

	/**
	 * Unlike runCreate, app info is restored after the original restore callback runs.
	 */
	protected void restoreAppState(Bundle savedInstanceState) {
		restoreCallback.invoke();
		UserAppHelper.getInstance().restoreAppInfo();
	}

	/**
	 * Helper pause notification follows the original pause.
	 */
	protected void runPause() {
		pauseCallback.invoke();
		BaseActivityHelper.onPause(getAct());
	}

	public boolean onTouchEvent(MotionEvent event, Callback<Boolean> callback) {
		touchEventCallback = callback;
		return dispatchTouch(event);
	}

	public void dispatchPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		permissionCallback.invoke();
	}

	public void onStart(Callback<Object> callback) {
		this.startCallback = callback;
		runStart();
	}

	public void onStop(Callback<Object> callback) {
		this.stopCallback = callback;
		saveAndStop();
	}

	public void onConfigurationChanged(@NonNull Configuration newConfig, Callback<Object> callback) {
		configCallback = callback;
		dispatchConfigChanged(newConfig);
	}

	/**
	 * Finishes whichever activity ActivityStack reports as current when called.
	 */
	public void finishActivity() {
		getAct().finish();
	}

	protected void runPostCreate() {
		postCreateCallback.invoke();
	}

	public void onSaveInstanceState(Bundle outState, Callback<Object> callback) {
		saveInstanceCallback = callback;
		runSaveInstance(outState);
	}

	public void runRequestResult(int requestCode) {
		requestResultCallback.invoke();
	}

	/**
	 * Replaces any earlier helper with a fresh one bound to the current activity.
	 */
	public void initActivityHelper() {
		activityHelper = new BaseActivityHelper();
		activityHelper.init(getAct());
	}

	public void onCreate(Bundle savedInstanceState, Callback<Object> callback) {
		createCallback = callback;
		runCreate(savedInstanceState);
	}

	public void onActive(Callback<Object> callback) {
		activeCallback = callback;
		handleActive();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event, Callback<Boolean> callback) {
		keyDownCallback = callback;
		return dispatchKeyDown(keyCode, event);
	}

	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, Callback<Object> callback) {
		permissionCallback = callback;
		dispatchPermissionsResult(requestCode, permissions, grantResults);
	}

	public void onPause(Callback<Object> callback) {
		pauseCallback = callback;
		runPause();
	}

	public void onRestoreInstanceState(Bundle savedInstanceState, Callback<Object> callback) {
		restoreCallback = callback;
		restoreAppState(savedInstanceState);
	}

	public void onResume(Callback<Object> callback) {
		resumeCallback = callback;
		runResume();
	}

	public void runResume() {
		resumeCallback.invoke();
	}

	public boolean dispatchTrackball(MotionEvent event) {
		return trackballCallback.invoke();
	}

	public void markInitialized() {
		initialized = true;
	}

	public boolean dispatchTouch(MotionEvent event) {
		return touchEventCallback.invoke();
	}

	/**
	 * When the activity is recreated from saved state, the bundle is non-null and app info is
	 * restored before the original create runs; setup always runs afterwards. Example: a fresh
	 * launch passes null, so only the create callback and then the setup run.
	 */
	public void runCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			UserAppHelper.getInstance().restoreAppInfo();
		}
		createCallback.invoke();
		runCreateSetup();
	}

	public void runStart() {
		startCallback.invoke();
	}

	/**
	 * Routes through finishActivity so overrides of that method, such as the guard in
	 * FinishGuardActivity, also apply here.
	 */
	public void finishAct() {
		finishActivity();
	}

	public void setFinishHandler(FinishHandler finishHandler) {
		this.finishHandler = finishHandler;
	}
}
