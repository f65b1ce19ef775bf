/*
 * Checks that ControlCenterManager.handleAction turns gesture codes into accessibility global
 * actions, using the shadow's record of the actions performed.
 */
package com.zentelin.launcherios.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 54: gesture codes run the system's global actions. */
@RunWith(RobolectricTestRunner.class)
public class GlobalActionsTest {

    @Test
    public void gestureCodesRunGlobalActions() {
        ServiceControl service = Robolectric.buildService(ServiceControl.class).create().get();
        service.onServiceConnected();
        ControlCenterManager manager = service.controlCenterManager;
        // Codes 1, 3 and 10 map, in that order, to HOME, BACK and LOCK_SCREEN; comparing whole
        // lists also proves that no other global action was performed and that the order is kept.
        manager.handleAction(1);
        manager.handleAction(3);
        manager.handleAction(10);
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_HOME, AccessibilityService.GLOBAL_ACTION_BACK,
                AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN), shadowOf(service).getGlobalActionsPerformed());
    }
}
