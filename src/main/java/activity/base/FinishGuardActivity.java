/*
 * Delegate whose finishActivity finishes the current activity only while finishBlocked is false.
 */
package activity.base;

import hook.ActivityDelegate;

public abstract class FinishGuardActivity extends BaseActivity implements ActivityDelegate {
	private boolean finishBlocked = false;

	@Override
	public void finishActivity() {
		if (!finishBlocked) {
			super.finishActivity();
		}
	}
}
