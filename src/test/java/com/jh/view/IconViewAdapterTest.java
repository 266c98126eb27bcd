/*
 * Starts ExampleActivity and checks that the RecyclerView shows the three icon views in order,
 * each alone inside a RelativeLayout holder.
 */
package com.jh.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import example.ExampleActivity;
import example.ExampleApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class IconViewAdapterTest {
    @Test
    public void eachViewIsShownInOrderInItsOwnHolderAndLeavesItsOldParent() {
        ActivityController<ExampleActivity> app = Robolectric.buildActivity(ExampleActivity.class).setup();
        // Lets the RecyclerView lay out its holders before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // The first child of the content frame is the list set by setContentView.
        ViewGroup list = (ViewGroup) ((ViewGroup) app.get().findViewById(android.R.id.content)).getChildAt(0);
        String[] names = {"home", "search", "settings"};
        assertEquals(names.length, list.getChildCount());
        for (int i = 0; i < names.length; i++) {
            RelativeLayout holder = (RelativeLayout) list.getChildAt(i);
            // "home" had a FrameLayout parent beforehand, yet each holder must contain exactly its
            // own view.
            assertEquals(1, holder.getChildCount());
            assertEquals(names[i], ((TextView) holder.getChildAt(0)).getText().toString());
        }
        app.destroy();
    }
}
