/*
 * Empty adapter subclass that adds no behaviour, used as the banner type.
 */
package dev.norletor.haki.ads.adapter;

public final class EmptyBannerAd extends EmptyAdapter {
    public EmptyBannerAd() {
        super();
    }
}
