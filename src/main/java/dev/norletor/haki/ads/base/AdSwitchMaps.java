/*
 * Builds two static tables once, at class load, that map each AdType and Network constant's
 * ordinal to a fixed case number starting at 1, so a switch can read table[constant.ordinal()].
 * Each table is sized from values().length, and any slot not assigned keeps 0.
 */
package dev.norletor.haki.ads.base;

// Ordinal lookup tables for switches over AdType and Network.
public abstract class AdSwitchMaps {

  public static final int[] $SwitchMap$dev$norletor$haki$ads$base$AdType;
  public static final int[] $SwitchMap$dev$norletor$haki$ads$base$Network;

  static {
    final int[] adTypes = new int[AdType.values().length];
    // A NoSuchFieldError from a constant missing at run time is swallowed, leaving that slot 0
    // instead of failing class loading; the other entries still fill.
    try {
      adTypes[AdType.BANNER.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      adTypes[AdType.BANNER_COLLAPSIBLE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      adTypes[AdType.BANNER_RECTANGLE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      adTypes[AdType.NATIVE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      adTypes[AdType.INTERSTITIAL.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      adTypes[AdType.APP_OPEN.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      adTypes[AdType.REWARDED.ordinal()] = 7;
    } catch (NoSuchFieldError e) {
    }
    try {
      adTypes[AdType.REWARDED_INTERSTITIAL.ordinal()] = 8;
    } catch (NoSuchFieldError e) {
    }
    try {
      adTypes[AdType.UNDEFINED.ordinal()] = 9;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$dev$norletor$haki$ads$base$AdType = adTypes;
    // Network numbers run 1 to 5, e.g. META maps to 5 whatever its actual ordinal is.
    final int[] networks = new int[Network.values().length];
    try {
      networks[Network.ADMOB.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      networks[Network.GAM.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      networks[Network.APPLOVIN.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      networks[Network.PANGLE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      networks[Network.META.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$dev$norletor$haki$ads$base$Network = networks;
  }
}
