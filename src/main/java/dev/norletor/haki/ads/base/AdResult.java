/*
 * Abstract, memberless base for ad outcomes; ResultFailed is one subclass.
 */
package dev.norletor.haki.ads.base;

public abstract class AdResult {
}
