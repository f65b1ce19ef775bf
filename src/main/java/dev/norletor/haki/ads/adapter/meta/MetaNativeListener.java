/*
 * Base class for Meta native ad listeners. It logs each shared SDK event and relays clicks and
 * impressions to the inline listener given at construction, leaving onAdLoaded and onError to
 * subclasses.
 */
package dev.norletor.haki.ads.adapter.meta;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAdListener;

import dev.norletor.haki.ads.inline.InlineAdListener;
import dev.norletor.haki.ads.inline.MultiInlineListener;

import timber.log.Timber;

public abstract class MetaNativeListener implements NativeAdListener {
    public final InlineAdListener listener;

    public MetaNativeListener(MultiInlineListener multiInlineListener) {
        this.listener = multiInlineListener;
    }

    @Override
    public final void onAdClicked(Ad ad) {
        Timber.Forest.d("MetaNative: onAdClicked");
        InlineAdListener inlineAdListener = this.listener;
        if (inlineAdListener != null) {
            // A click is relayed as onDismissed on the listener.
            inlineAdListener.onDismissed();
        }
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        Timber.Forest.d("MetaNative: onLoggingImpression");
        InlineAdListener inlineAdListener = this.listener;
        if (inlineAdListener != null) {
            inlineAdListener.onShown();
        }
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
        // A media download is only logged; nothing is forwarded.
        Timber.Forest.d("MetaNative: onMediaDownloaded");
    }

}
