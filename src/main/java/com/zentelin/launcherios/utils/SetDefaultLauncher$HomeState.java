/*
 * Three home-screen states as bare constants with no fields or methods.
 */
package com.zentelin.launcherios.utils;

public enum SetDefaultLauncher$HomeState {
    GEL_IS_DEFAULT,
    OTHER_LAUNCHER_IS_DEFAULT,
    NO_DEFAULT
}
