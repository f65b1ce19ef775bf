/*
 * Maps each AdType ordinal to its own case number, assigned once at class load, with 0 for any
 * slot left unset.
 */
package dev.norletor.haki.ads.factory;

import dev.norletor.haki.ads.base.AdType;

// Ordinal lookup table for switches over AdType.
public abstract class AdTypeSwitchMap {

  public static final int[] $SwitchMap$dev$norletor$haki$ads$base$AdType;

  static {
    // Numbering differs from AdSwitchMaps: NATIVE is 9 here but 4 there, so a number read from one
    // table only matches switches built on that table.
    final int[] adTypes = new int[AdType.values().length];
    try {
      // Rewarded, rewarded interstitial, app open and interstitial take 1 to 4, UNDEFINED takes 5,
      // and the inline types 6 to 9.
      adTypes[AdType.REWARDED.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      adTypes[AdType.REWARDED_INTERSTITIAL.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      adTypes[AdType.APP_OPEN.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      adTypes[AdType.INTERSTITIAL.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      adTypes[AdType.UNDEFINED.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      adTypes[AdType.BANNER_RECTANGLE.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      adTypes[AdType.BANNER_COLLAPSIBLE.ordinal()] = 7;
    } catch (NoSuchFieldError e) {
    }
    try {
      adTypes[AdType.BANNER.ordinal()] = 8;
    } catch (NoSuchFieldError e) {
    }
    try {
      adTypes[AdType.NATIVE.ordinal()] = 9;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$dev$norletor$haki$ads$base$AdType = adTypes;
  }
}
