/*
 * Checks two behaviours of BaseFrag. The first test uses a minimal Page subclass whose binding is
 * a bare FrameLayout: one Page is placed under a plain parent fragment and one at the activity's
 * top level, and both managers listen for the same key. Only the child's result may arrive, and
 * the binding must be cleared once the top page is removed. The second test opens and closes the
 * General screen three times through the real app and checks that the back dispatcher's callback
 * count stays the same.
 */
package com.zentelin.launcherios.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;
import com.zentelin.launcherios.injection.MyApp;
import com.zentelin.launcherios.ui.MainActivity;
import com.zentelin.launcherios.ui.SettingsDriver;
import com.zentelin.launcherios.ui.home.HomeItem;
import ios.launcher.launcherios.iphone.R;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.functions.Function3;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import testsupport.AppRunner;

/**
 * Settings pages hand results up with sendResult: only a child page's result reaches its parent.
 * Each page's view handles Back only while it exists.
 */
@RunWith(AppRunner.class)
public class BaseFragTest {

    public static class Page extends BaseFrag<ViewBinding> {
        @Override
        public Function3<LayoutInflater, ViewGroup, Boolean, ViewBinding> getBindingInflater() {
            // The inflater ignores parent and attach; the binding's root is a new empty
            // FrameLayout.
            return (inflater, parent, attach) -> {
                FrameLayout root = new FrameLayout(inflater.getContext());
                return () -> root;
            };
        }
    }

    @Test
    public void childResultReachesParentTopLevelResultIsDropped() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment parent = new Fragment();
        Page top = new Page();
        activity.getSupportFragmentManager().beginTransaction()
                .add(parent, "parent").add(android.R.id.content, top).commitNow();
        Page child = new Page();
        parent.getChildFragmentManager().beginTransaction().add(child, "child").commitNow();

        List<String> got = new ArrayList<>();
        parent.getChildFragmentManager().setFragmentResultListener("pick", parent,
                (key, bundle) -> got.add(bundle.getString("v")));
        List<String> gotTop = new ArrayList<>();
        activity.getSupportFragmentManager().setFragmentResultListener("pick", activity,
                (key, bundle) -> gotTop.add(bundle.getString("v")));

        Bundle result = new Bundle();
        result.putString("v", "blue");
        child.sendResult("pick", result);
        // Both pages send the same bundle, so gotTop would hold "blue" if top's result had reached
        // the activity's manager.
        top.sendResult("pick", result);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("blue"), got);
        assertEquals(List.of(), gotTop);
        activity.getSupportFragmentManager().beginTransaction().remove(top).commitNow();
        // get_binding is read after the view is destroyed, so BaseFrag must drop its binding
        // reference at that point.
        assertNull(top.get_binding());
    }

    @Test
    @Config(application = MyApp.class)
    public void aScreenOpenedAgainAndAgainKeepsOneBackHandlerAndBackOnTheHubCloses() {
        MainActivity activity = SettingsDriver.start();
        OnBackPressedDispatcher back = activity.getOnBackPressedDispatcher();
        int handlers = 0;
        for (int i = 0; i < 3; i++) {
            SettingsDriver.open(activity, HomeItem.GENERAL, R.id.setting_app_fragment);
            // Counted while the hub is stopped, so its own handler is out.
            int now = ReflectionHelpers.<Collection<?>>getField(back, "onBackPressedCallbacks").size();
            if (i == 0) {
                handlers = now;
            }
            assertEquals(handlers, now);
            back.onBackPressed();
            SettingsDriver.idle();
            // Waiting for the hub before the next pass makes every pass start from the same state.
            SettingsDriver.waitFor(activity, R.id.home_fragment);
        }

        // With only the hub left there is nothing to pop, so Back must finish the activity.
        back.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
