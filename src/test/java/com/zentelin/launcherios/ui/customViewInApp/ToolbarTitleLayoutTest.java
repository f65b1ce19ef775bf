/*
 * Checks ToolbarTitleLayout directly on a plain Robolectric activity, without the app's runner.
 * One test builds the toolbar from an attribute set; the other inflates it inside a screen binding
 * and swaps in a recording listener. The activity field is built per test instance, so each test
 * gets a fresh one.
 */
package com.zentelin.launcherios.ui.customViewInApp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import app.binding.FragmentChangeNameBinding;
import app.permission.ToolbarClickCallback;
import ios.launcher.launcherios.iphone.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings toolbar: its XML attributes by index, and its taps routed to the listener. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarTitleLayoutTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void attributesSetTextsAndHideBack() {
        // The attribute set is built in code, so the constructor reads the title, right text and
        // hide-back flag from it as it would from XML.
        ToolbarTitleLayout toolbar = new ToolbarTitleLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tb_title, "Rename")
                .addAttribute(R.attr.tb_text_right, "Done")
                .addAttribute(R.attr.tb_hide_back, "true")
                .build());
        assertEquals("Rename", toolbar.binding.tvTitle.getText().toString());
        assertEquals("Done", toolbar.binding.tvRight.getText().toString());
        assertEquals(View.VISIBLE, toolbar.binding.tvRight.getVisibility());
        assertEquals(View.GONE, toolbar.binding.llBack.getVisibility());
        // icRight stays visible even when a right text is set, so both right controls show
        // together.
        assertEquals(View.VISIBLE, toolbar.binding.icRight.getVisibility());
    }

    @Test
    public void tapsReachTheListenerOfTheScreensBinding() {
        ToolbarTitleLayout toolbar = FragmentChangeNameBinding.inflate(LayoutInflater.from(activity), null, false).toolbar;
        StringBuilder taps = new StringBuilder();
        // This tap happens before any listener is set; it must not throw, and it records nothing.
        toolbar.binding.llBack.performClick();
        toolbar.listener = new ToolbarClickCallback() {
            @Override
            public void onLeftClick() {
                taps.append('L');
            }

            @Override
            public void onRightClick() {
                taps.append('R');
            }
        };
        toolbar.binding.llBack.performClick();
        toolbar.binding.icRight.performClick();
        toolbar.binding.tvRight.performClick();
        // L comes from back and one R from each right control; the first back tap left no mark.
        assertEquals("LRR", taps.toString());
    }
}
