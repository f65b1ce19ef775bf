/*
 * App kinds; SystemUtils.trackSystemAppClick logs a distinct event for each except NONE.
 */
package com.zentelin.launcherios.utils;

public enum ApplicationSystemType {
    NONE,
    WEATHER,
    CONTACT,
    CAMERA,
    PHOTO,
    CALCULATOR
}
