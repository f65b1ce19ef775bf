/*
 * Turns a Meta banner AdView's load and error callbacks into Loaded or LoadFailed results for the
 * inline listener, while the parent class relays clicks and impressions. The listener is stored
 * twice, once in the parent and once as parentListener, and both hold the same reference. Each
 * result carries a NetworkInfo built from the adapter's network, named by that network's toString.
 * Logging goes through the adapter's log.
 */
package dev.norletor.haki.ads.adapter.meta;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;

import dev.norletor.haki.ads.base.ErrorCode;
import dev.norletor.haki.ads.base.LoadFailed;
import dev.norletor.haki.ads.base.Loaded;
import dev.norletor.haki.ads.base.Network;
import dev.norletor.haki.ads.base.NetworkInfo;
import dev.norletor.haki.ads.inline.InlineAdListener;
import dev.norletor.haki.ads.inline.MultiInlineListener;

public final class MetaBannerListener extends MetaAdListener {
    public final InlineAdListener parentListener;
    public final MetaBanner adapter;
    public final AdView adView;

    public MetaBannerListener(
        MultiInlineListener multiInlineListener, MetaBanner metaBanner, AdView adView
    ) {
        super(multiInlineListener);
        this.parentListener = multiInlineListener;
        this.adapter = metaBanner;
        this.adView = adView;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        this.adapter.getLog().d("onAdLoaded: " + ad);
        // When no listener was given, a load is only logged and nothing is reported.
        InlineAdListener inlineAdListener = this.parentListener;
        if (inlineAdListener != null) {
            Network network = this.adapter.network();
            String name = this.adapter.network().toString();
            NetworkInfo networkInfo = new NetworkInfo(name, network);
            AdView adView = this.adView;
            // The AdView given at construction is wrapped, together with the receiving listener
            // itself, so the receiver gets the exact view that loaded.
            inlineAdListener.onLoaded(new Loaded(adView, inlineAdListener, networkInfo));
        }
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        // adError may be null, in which case the log prints null instead of a message.
        this.adapter.getLog().d("onError: " + (adError != null ? adError.getErrorMessage() : null));
        InlineAdListener inlineAdListener = this.parentListener;
        if (inlineAdListener != null) {
            ErrorCode errorCode = ErrorCode.NETWORK_LOAD_FAILED;
            Network network = this.adapter.network();
            String name = this.adapter.network().toString();
            NetworkInfo networkInfo = new NetworkInfo(name, network);
            // Every SDK error maps to NETWORK_LOAD_FAILED; the raw AdError is kept inside
            // LoadFailed for detail.
            inlineAdListener.onFailed(new LoadFailed(errorCode, adError, inlineAdListener, networkInfo));
        }
    }
}
