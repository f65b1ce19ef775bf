/*
 * Builds Dexter MultiplePermissionsReport objects through reflection and passes them to
 * MultiplePermissionsHandler, recording which of its two lambdas runs. A report with only granted
 * responses must run the first action, a report with any denied response must run the second, and
 * a null report must run neither.
 */
package com.zentelin.launcherios.utils;

import static org.junit.Assert.assertEquals;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The control-center permission rows: all granted runs the first action, any denial the second. */
@RunWith(RobolectricTestRunner.class)
public class MultiplePermissionsHandlerTest {

    /**
     * Every report holds a granted CAMERA response; deny adds a BLUETOOTH_CONNECT denial, so the
     * report is mixed rather than all denied.
     */
    private static MultiplePermissionsReport report(boolean deny) throws Exception {
        // Dexter builds its report itself; its constructor and adders are package-private.
        Constructor<MultiplePermissionsReport> c = MultiplePermissionsReport.class.getDeclaredConstructor();
        // setAccessible lifts the access check for this reflective handle only.
        c.setAccessible(true);
        MultiplePermissionsReport r = c.newInstance();
        Method granted = MultiplePermissionsReport.class.getDeclaredMethod("addGrantedPermissionResponse", PermissionGrantedResponse.class);
        granted.setAccessible(true);
        granted.invoke(r, PermissionGrantedResponse.from("android.permission.CAMERA"));
        if (deny) {
            Method denied = MultiplePermissionsReport.class.getDeclaredMethod("addDeniedPermissionResponse", PermissionDeniedResponse.class);
            denied.setAccessible(true);
            // The false argument marks the denial as not permanent.
            denied.invoke(r, PermissionDeniedResponse.from("android.permission.BLUETOOTH_CONNECT", false));
        }
        return r;
    }

    @Test
    public void grantedAndDeniedPickTheirAction() throws Exception {
        List<String> calls = new ArrayList<>();
        MultiplePermissionsHandler handler = new MultiplePermissionsHandler(
                () -> { calls.add("granted"); return Unit.INSTANCE; },
                () -> { calls.add("denied"); return Unit.INSTANCE; }, 1);
        handler.onPermissionsChecked(report(false));
        handler.onPermissionsChecked(report(true));
        // A null report must neither throw nor call either action.
        handler.onPermissionsChecked(null);
        // Exactly two entries, in call order, prove that the null report added nothing.
        assertEquals(List.of("granted", "denied"), calls);
    }
}
