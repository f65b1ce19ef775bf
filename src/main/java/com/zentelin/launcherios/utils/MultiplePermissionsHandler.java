/*
 * Connects a Dexter multi-permission request to two callbacks. When Dexter reports the result,
 * onAllGranted runs if every permission was granted and onDenied runs otherwise. When Dexter asks
 * for a rationale, the request is continued at once without showing one. requestCode only chooses
 * between switch branches with identical bodies, so its value does not change behaviour.
 */
package com.zentelin.launcherios.utils;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public final class MultiplePermissionsHandler implements MultiplePermissionsListener {
    public final int requestCode;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onAllGranted;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onDenied;

    public MultiplePermissionsHandler(kotlin.jvm.functions.Function0<kotlin.Unit> action, kotlin.jvm.functions.Function0<kotlin.Unit> action2, int i2) {
        this.requestCode = i2;
        this.onAllGranted = action;
        this.onDenied = action2;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List list, PermissionToken permissionToken) {
        switch (this.requestCode) {
            case 0:
                // Continuing the token lets Dexter go on to the system prompt instead of waiting
                // on a rationale decision.
                if (permissionToken != null) {
                    permissionToken.continuePermissionRequest();
                }
                break;
            default:
                if (permissionToken != null) {
                    permissionToken.continuePermissionRequest();
                }
                break;
        }
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        switch (this.requestCode) {
            case 0:
                // A null report invokes neither callback, so the caller gets no result.
                if (multiplePermissionsReport != null) {
                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        this.onAllGranted.invoke();
                    } else {
                        this.onDenied.invoke();
                    }
                    break;
                }
                break;
            default:
                if (multiplePermissionsReport != null) {
                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        this.onAllGranted.invoke();
                    } else {
                        this.onDenied.invoke();
                    }
                    break;
                }
                break;
        }
    }
}
