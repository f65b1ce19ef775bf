package com.zentelin.launcherios.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function3;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings pages hand results up with sendResult: only a child page's result reaches its parent. */
@RunWith(RobolectricTestRunner.class)
public class BaseFragTest {

    public static class Page extends BaseFrag<ViewBinding> {
        @Override
        public Function3<LayoutInflater, ViewGroup, Boolean, ViewBinding> getBindingInflater() {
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
        top.sendResult("pick", result);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("blue"), got);
        assertEquals(List.of(), gotTop);
        activity.getSupportFragmentManager().beginTransaction().remove(top).commitNow();
        assertNull(top.get_binding());
    }
}
