/*
 * Base class for Meta banner listeners. It keeps the inline listener passed in at construction and
 * relays the SDK's click and impression callbacks to it, leaving load and error handling to
 * subclasses.
 */
package dev.norletor.haki.ads.adapter.meta;

import com.facebook.ads.Ad;
import com.facebook.ads.AdListener;

import dev.norletor.haki.ads.inline.InlineAdListener;
import dev.norletor.haki.ads.inline.MultiInlineListener;

public abstract class MetaAdListener implements AdListener {
    public final InlineAdListener listener;

    public MetaAdListener(MultiInlineListener multiInlineListener) {
        this.listener = multiInlineListener;
    }

    @Override
    public final void onAdClicked(Ad ad) {
        InlineAdListener inlineAdListener= this.listener;
        // If the object was built with a null multi-listener, this and the impression relay do
        // nothing.
        if (inlineAdListener != null) {
            inlineAdListener.onDismissed();
        }
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        InlineAdListener inlineAdListener = this.listener;
        if (inlineAdListener != null) {
            inlineAdListener.onShown();
        }
    }
}
