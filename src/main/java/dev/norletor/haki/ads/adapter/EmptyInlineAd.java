/*
 * Empty adapter subclass that adds no behaviour, used as the inline type.
 */
package dev.norletor.haki.ads.adapter;

public final class EmptyInlineAd extends EmptyAdapter {
    public EmptyInlineAd() {
        super();
    }
}
