/*
 * Empty adapter subclass that adds no behaviour, used as the native type.
 */
package dev.norletor.haki.ads.adapter;

public final class EmptyNativeAd extends EmptyAdapter {
    public EmptyNativeAd() {
        super();
    }
}
