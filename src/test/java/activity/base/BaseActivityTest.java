/*
 * Tests the HookedActivity contract through a FinishGuardActivity subclass that records the helper
 * seen at setup and counts markInitialized calls. Each test first starts a real Activity so that
 * ActivityStack has a current activity for UserAppHelper's preferences. Then it calls delegate
 * entries with callbacks that log under tag T or write preferences. Assertions check log order,
 * saved counts and the activities' finishing state.
 */
package activity.base;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.common.common.BaseActivityHelper;
import com.common.common.UserAppHelper;
import com.common.common.act.v2.ActivityStack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import example.ExampleActivity;
import example.ExampleApplication;
import hook.Callback;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class BaseActivityTest {
	/**
	 * Destroyed after each test, which removes each activity from the shared ActivityStack;
	 * theNewestLiveActivityIsCurrent expects that stack to start empty.
	 */
	private final List<ActivityController<?>> started = new ArrayList<>();
	private final Delegate delegate = new Delegate();

	private static class Delegate extends FinishGuardActivity {
		BaseActivityHelper helperAtSetup;
		int marks;

		@Override
		public void hookSetup() {
			Log.d("T", "hookSetup");
			// Saves the helper as it is during setup, for comparison with the helper held once
			// onCreate returns.
			helperAtSetup = activityHelper;
		}

		@Override
		public void markInitialized() {
			marks++;
			super.markInitialized();
		}
	}

	private <T extends Activity> T start(Class<T> type) {
		ActivityController<T> controller = Robolectric.buildActivity(type).setup();
		started.add(controller);
		return controller.get();
	}

	@After
	public void destroyStarted() {
		started.forEach(ActivityController::destroy);
	}

	/**
	 * Stands in for a void original: it logs its name under T and returns null.
	 */
	private static Callback<Object> original(String name) {
		return () -> {
			Log.d("T", name);
			return null;
		};
	}

	private static List<String> log() {
		// Keeps the originals' lines (tag T) and BaseActivityHelper's lines (tag DebugLog) in the
		// order they were logged.
		return ShadowLog.getLogs().stream().filter(entry -> entry.tag.equals("T") || entry.tag.equals("DebugLog"))
				.map(entry -> entry.msg).toList();
	}

	private static SharedPreferences appInfo() {
		// Same preferences name that UserAppHelper uses; mode 0 is MODE_PRIVATE.
		return RuntimeEnvironment.getApplication().getSharedPreferences("user_app_info", 0);
	}

	private static int resumeCount() {
		// -1 tells a missing key apart from a saved zero.
		return appInfo().getInt("resumeCount", -1);
	}

	private static void setResumeCount(int count) {
		// commit writes synchronously before the delegate reads.
		appInfo().edit().putInt("resumeCount", count).commit();
	}

	@Test
	public void everyEntryRunsItsOriginalOnceBeforeTheHelpersAndReturnsItsResult() {
		start(Activity.class);
		Bundle state = new Bundle();
		delegate.onCreate(null, original("create"));
		delegate.onPostCreate(original("postCreate"));
		delegate.onStart(original("start"));
		delegate.onRestart(original("restart"));
		delegate.onResume(original("resume"));
		delegate.onActive(original("active"));
		delegate.onPause(original("pause"));
		delegate.onStop(original("stop"));
		delegate.onDestroy(original("destroy"));
		delegate.onNewIntent(new Intent(), original("newIntent"));
		delegate.onSaveInstanceState(state, original("save"));
		delegate.onRestoreInstanceState(state, original("restore"));
		delegate.onConfigurationChanged(new Configuration(), original("config"));
		delegate.onActivityResult(1, 2, null, original("activityResult"));
		delegate.onRequestPermissionsResult(1, new String[0], new int[0], original("permissions"));
		delegate.onRequestResult(1, original("requestResult"));
		// The expected order has each original logging before its helper lines: hookSetup follows
		// create, and the helper's onResume and onPause follow active and pause.
		assertEquals(List.of("create", "hookSetup", "postCreate", "start", "restart", "resume", "active",
				"BaseActivityHelper onResume Activity", "pause", "BaseActivityHelper onPause Activity", "stop",
				"destroy", "newIntent", "save", "restore", "config", "activityResult", "permissions",
				"requestResult"), log());
		// The boolean entries must return whatever their callback returns.
		assertTrue(delegate.onKeyDown(0, null, () -> true));
		assertFalse(delegate.onKeyUp(0, null, () -> false));
		assertTrue(delegate.onTouchEvent(null, () -> true));
		assertFalse(delegate.onTrackballEvent(null, () -> false));
		assertTrue(delegate.onGenericMotionEvent(null, () -> true));
	}

	@Test
	public void createRestoresAppInfoOnlyOnRecreationBeforeTheOriginalThenSetsUp() {
		start(Activity.class);
		setResumeCount(1);
		// Loads 1 into memory, while the stored value becomes 5.
		UserAppHelper.getInstance().restoreAppInfo();
		setResumeCount(5);
		delegate.onCreate(null, original("create"));
		delegate.onStop(original("stop"));
		// onCreate with null restored nothing, so onStop saved the in-memory 1 over the stored 5.
		assertEquals(1, resumeCount());
		setResumeCount(5);
		// With a saved state the stored 5 is read before this original writes 9, and onStop then
		// saves 5.
		delegate.onCreate(new Bundle(), () -> {
			setResumeCount(9);
			return null;
		});
		delegate.onStop(original("stop"));
		assertEquals(5, resumeCount());
		assertEquals(List.of("create", "hookSetup", "stop", "hookSetup", "stop"), log());
		// Expects the helper held after onCreate to be a different object from the one hookSetup
		// saw.
		assertNotSame(delegate.helperAtSetup, delegate.activityHelper);
	}

	@Test
	public void activationTellsUserAppHelperAndOnlyTheFirstInitializes() {
		start(Activity.class);
		setResumeCount(0);
		UserAppHelper.getInstance().restoreAppInfo();
		delegate.onActive(original("active"));
		delegate.onActive(original("active"));
		delegate.onStop(original("stop"));
		// Both activations count: 0 restored, plus 2, saved by onStop.
		assertEquals(2, resumeCount());
		assertEquals(Activity.class.getName(), appInfo().getString("lastActivity", null));
		// Only the first activation calls markInitialized.
		assertEquals(1, delegate.marks);
	}

	@Test
	public void appInfoIsSavedBeforeTheOriginalStopAndRestoredAfterTheOriginalRestore() {
		start(Activity.class);
		setResumeCount(3);
		// The restore runs after this original, so it reads 7 rather than 3.
		delegate.onRestoreInstanceState(new Bundle(), () -> {
			setResumeCount(7);
			return null;
		});
		setResumeCount(0);
		// onStop saves the in-memory 7 over the stored 0 before this original reads it.
		delegate.onStop(() -> {
			Log.d("T", "stop sees " + resumeCount());
			return null;
		});
		assertEquals(List.of("stop sees 7"), log());
	}

	@Test
	public void finishActFinishesTheCurrentActivity() {
		Activity below = start(Activity.class);
		Activity top = start(Activity.class);
		// Only the newest activity in ActivityStack is finished.
		delegate.finishAct();
		assertTrue(top.isFinishing());
		assertFalse(below.isFinishing());
	}

	@Test
	public void theHostCallsTheHooksOfADelegateThatOverridesOnlyOne() {
		// ExampleActivity's delegate overrides just hookSetup and onFinishHook, and finish() must
		// still reach the latter.
		start(ExampleActivity.class).finish();
		assertTrue(ShadowLog.getLogsForTag("Example").stream().anyMatch(entry -> entry.msg.equals("onFinishHook")));
	}

	@Test
	public void theNewestLiveActivityIsCurrent() {
		ActivityStack stack = ActivityStack.getInstance();
		assertNull(stack.getCurrentActivity());
		ActivityController<Activity> below = Robolectric.buildActivity(Activity.class).setup();
		ActivityController<Activity> top = Robolectric.buildActivity(Activity.class).setup();
		assertSame(top.get(), stack.getCurrentActivity());
		top.destroy();
		assertSame(below.get(), stack.getCurrentActivity());
		below.destroy();
		assertNull(stack.getCurrentActivity());
	}
}
