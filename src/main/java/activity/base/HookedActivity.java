/*
 * Delegate adding empty finish, save-state and restore-state hooks that subclasses may override;
 * each does nothing here.
 */
package activity.base;

import android.os.Bundle;

import hook.LifecycleHooks;

public abstract class HookedActivity extends BaseActivity implements LifecycleHooks {

	public void onFinishHook() {

	}

	public void onSaveStateHook(Bundle saveState) {

	}

	public void onRestoreStateHook(Bundle saveState) {

	}
}
