/*
 * Empty final class with no fields, constructors or methods declared.
 */
package dev.norletor.haki.ads.base;

public final class AdsPlaceholderL {

}
