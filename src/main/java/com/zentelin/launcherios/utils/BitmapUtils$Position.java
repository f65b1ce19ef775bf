/*
 * Five placement constants with no fields or methods of their own.
 */
package com.zentelin.launcherios.utils;

public enum BitmapUtils$Position {
    TOP,
    BOTTOM,
    CENTER,
    LEFT,
    RIGHT
}
