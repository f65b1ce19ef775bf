/*
 * Drives launchWhenResumed with a hand-held LifecycleRegistry. The block must not run while the
 * owner is only CREATED, and must run exactly once after the owner moves to RESUMED.
 */
package com.zentelin.launcherios.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings hub navigates through launchWhenResumed: the block waits for RESUMED. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleScopeUtilsTest {

    private LifecycleRegistry registry;
    private int runs;

    @Test
    public void blockRunsOnceTheOwnerIsResumed() {
        // The owner lambda reads the field only when asked, so it can be built before the registry
        // it returns.
        LifecycleOwner owner = () -> registry;
        registry = new LifecycleRegistry(owner);
        registry.setCurrentState(Lifecycle.State.CREATED);

        LifecycleScopeUtils.launchWhenResumed(owner, () -> { runs++; return Unit.INSTANCE; });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, runs);

        registry.setCurrentState(Lifecycle.State.RESUMED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs);
    }
}
