/*
 * Describes an ad unit by its network, unit id and ad type.
 */
package dev.norletor.haki.ads.base;

public interface AdUnit {

  Network network();

  String unitId();

  AdType type();
}
