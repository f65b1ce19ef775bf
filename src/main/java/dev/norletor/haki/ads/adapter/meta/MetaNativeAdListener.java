/*
 * Reports the outcome of a Meta NativeAd load to the inline listener, logging each step through
 * Timber. Success becomes a Loaded wrapping the NativeAd; failure becomes a LoadFailed with
 * NETWORK_LOAD_FAILED. The parent class handles clicks, impressions and media downloads with the
 * same listener, and listener4 holds that same reference for the load path. With a null
 * multi-listener, every callback only writes a log line.
 */
package dev.norletor.haki.ads.adapter.meta;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

import dev.norletor.haki.ads.base.ErrorCode;
import dev.norletor.haki.ads.base.LoadFailed;
import dev.norletor.haki.ads.base.Loaded;
import dev.norletor.haki.ads.base.Network;
import dev.norletor.haki.ads.base.NetworkInfo;
import dev.norletor.haki.ads.inline.InlineAdListener;
import dev.norletor.haki.ads.inline.MultiInlineListener;

import timber.log.Timber;

public final class MetaNativeAdListener extends MetaNativeListener {
    public final InlineAdListener listener4;
    public final MetaNative adapter;
    public final NativeAd nativeAd;

    public MetaNativeAdListener(
        MultiInlineListener multiInlineListener, MetaNative metaNative, NativeAd nativeAd
    ) {
        super(multiInlineListener);
        this.listener4 = multiInlineListener;
        this.adapter = metaNative;
        this.nativeAd = nativeAd;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        Timber.Forest.d("MetaNative: onAdLoaded: " + ad);
        // Reading the field into a local keeps the null check and the onLoaded call on one value.
        InlineAdListener inlineAdListener = this.listener4;
        if (inlineAdListener != null) {
            Network network = this.adapter.network();
            String name = this.adapter.network().toString();
            NetworkInfo networkInfo = new NetworkInfo(name, network);
            NativeAd nativeAd = this.nativeAd;
            // The NativeAd given at construction is what gets wrapped, so the receiver renders the
            // instance that actually loaded.
            inlineAdListener.onLoaded(new Loaded(nativeAd, inlineAdListener, networkInfo));
        }
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        // A null adError is logged as null rather than a message.
        Timber.Forest.d("MetaNative: onError: " + (adError != null ? adError.getErrorMessage() : null));
        InlineAdListener inlineAdListener = this.listener4;
        if (inlineAdListener != null) {
            ErrorCode errorCode = ErrorCode.NETWORK_LOAD_FAILED;
            Network network = this.adapter.network();
            String name = this.adapter.network().toString();
            NetworkInfo networkInfo = new NetworkInfo(name, network);
            // The receiving listener is embedded in the failure, along with the original AdError.
            inlineAdListener.onFailed(new LoadFailed(errorCode, adError, inlineAdListener, networkInfo));
        }
    }
}
