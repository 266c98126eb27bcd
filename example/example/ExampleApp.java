/*
 * Drives ExampleActivity through setup, layout, a key press, pause, stop, recreation and finish in
 * a single test, printing a heading before each phase. Android log output goes to standard output,
 * so the delegate's and FIAM lines appear under those headings.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs the example app under Robolectric, the Android host here, printing each step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class ExampleApp {
	private static void step(String name) {
		System.out.println("== " + name);
	}

	@Test
	public void run() {
		// Sends every Log call to standard output.
		ShadowLog.stream = System.out;
		step("start and activation");
		ActivityController<ExampleActivity> app = Robolectric.buildActivity(ExampleActivity.class).setup();
		// Runs pending main-looper work so the RecyclerView lays out its children before they are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		step("the list's items, laid out");
		for (int i = 0; i < app.get().list.getChildCount(); i++) {
			// Each list child is a holder, and the icon TextView is its first child.
			System.out.println(((TextView) ((ViewGroup) app.get().list.getChildAt(i)).getChildAt(0)).getText());
		}
		step("a key press");
		app.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		app.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		step("pause");
		app.pause();
		step("stop");
		app.stop();
		step("recreation");
		// The controller swaps in a new activity, so the calls after this reach the recreated
		// instance.
		app.recreate();
		step("finish");
		app.get().finish();
		app.destroy();
	}
}
