/*
 * Hooks that ExampleActivity calls at finish and around saving and restoring state.
 */
package hook;

import android.os.Bundle;

public interface LifecycleHooks {
	void onFinishHook();

	void onSaveStateHook(Bundle saveState);

	void onRestoreStateHook(Bundle saveState);
}
