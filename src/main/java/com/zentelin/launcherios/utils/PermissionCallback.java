/*
 * Declares two callbacks, one taking an array of permission names and one taking no arguments.
 */
package com.zentelin.launcherios.utils;

public interface PermissionCallback {
    void onPermissionsRequested(String[] permissions);
    void onComplete();
}
