/*
 * Hands every lifecycle and key entry to a HookedActivity delegate, passing a callback that runs
 * the superclass implementation and logs it through trace, so the delegate decides when the
 * original runs and returns its result. onCreate also builds a RecyclerView of three text icons.
 * Resume, pause and key-down are reported to FiamBridge.
 */
package example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jh.view.IconViewAdapter;

import java.util.ArrayList;
import java.util.List;

import activity.base.HookedActivity;
import fiam.FiamBridge;

/**
 * Hands each lifecycle entry to the delegate, with the original in the callback.
 */
public class ExampleActivity extends Activity {
	private static final String TAG = "Example";
	private final HookedActivity delegate = new Delegate();
	/**
	 * Package-private so that ExampleApp can read the laid-out children of the list.
	 */
	RecyclerView list;

	/**
	 * Both hooks log under the tag Example; BaseActivityTest looks for the "onFinishHook" entry
	 * after finish().
	 */
	static class Delegate extends HookedActivity {
		@Override
		public void hookSetup() {
			Log.d(TAG, "hookSetup");
		}

		@Override
		public void onFinishHook() {
			Log.d(TAG, "onFinishHook");
		}
	}

	/**
	 * Passes the original's result through unchanged, so void entries hand the delegate null and
	 * key entries hand it the superclass's boolean.
	 */
	private <T> T trace(String entry, T result) {
		Log.d(TAG, "original " + entry + " ran, returned " + result);
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs only if the delegate invokes the callback, and the framework raises
		// SuperNotCalledException if it never runs, so the views are built after this call.
		delegate.onCreate(savedInstanceState, () -> { super.onCreate(savedInstanceState); return trace("onCreate", null); });
		List<View> icons = new ArrayList<>();
		for (String name : new String[] {"home", "search", "settings"}) {
			TextView icon = new TextView(this);
			icon.setText(name);
			icons.add(icon);
		}
		// Gives the first icon a parent before the adapter receives it; IconViewAdapterTest still
		// expects "home" alone in its own holder.
		new FrameLayout(this).addView(icons.get(0));
		list = new RecyclerView(this);
		list.setLayoutManager(new LinearLayoutManager(this));
		list.setAdapter(new IconViewAdapter(icons));
		setContentView(list);
		FiamBridge.registerFiamListener();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		delegate.onPostCreate(() -> { super.onPostCreate(savedInstanceState); return trace("onPostCreate", null); });
	}

	@Override
	protected void onStart() {
		delegate.onStart(() -> { super.onStart(); return trace("onStart", null); });
	}

	@Override
	protected void onRestart() {
		delegate.onRestart(() -> { super.onRestart(); return trace("onRestart", null); });
	}

	@Override
	protected void onResume() {
		delegate.onResume(() -> { super.onResume(); return trace("onResume", null); });
	}

	@Override
	protected void onPostResume() {
		delegate.onActive(() -> { super.onPostResume(); return trace("onPostResume", null); });
		// Opens messages before the resume event is sent; the registered FIAMStandIn skips any
		// event while messages are closed.
		FiamBridge.setInAppMsgOpenState(true);
		FiamBridge.triggerEvent("resume");
	}

	@Override
	protected void onPause() {
		// Closed before the event, so FIAMStandIn logs "pause" as skipped rather than shown.
		FiamBridge.setInAppMsgOpenState(false);
		FiamBridge.triggerEvent("pause");
		delegate.onPause(() -> { super.onPause(); return trace("onPause", null); });
	}

	@Override
	protected void onStop() {
		delegate.onStop(() -> { super.onStop(); return trace("onStop", null); });
	}

	@Override
	protected void onDestroy() {
		delegate.onDestroy(() -> { super.onDestroy(); return trace("onDestroy", null); });
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The save hook runs before the original save, while the restore hook below runs after the
		// original restore, so it sees the restored state.
		delegate.onSaveStateHook(outState);
		delegate.onSaveInstanceState(outState, () -> { super.onSaveInstanceState(outState); return trace("onSaveInstanceState", null); });
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		delegate.onRestoreInstanceState(savedInstanceState, () -> { super.onRestoreInstanceState(savedInstanceState); return trace("onRestoreInstanceState", null); });
		delegate.onRestoreStateHook(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For ENTER, keycode 66, the event name is "key 66".
		FiamBridge.triggerEvent("key " + keyCode);
		return delegate.onKeyDown(keyCode, event, () -> trace("onKeyDown", super.onKeyDown(keyCode, event)));
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return delegate.onKeyUp(keyCode, event, () -> trace("onKeyUp", super.onKeyUp(keyCode, event)));
	}

	@Override
	public void finish() {
		// The hook runs while the activity is not yet marked finishing.
		delegate.onFinishHook();
		super.finish();
	}
}
