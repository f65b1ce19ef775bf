/*
 * Base AdMob ad listener shared by the inline listeners; it forwards SDK click and impression
 * events to a single inline listener that may be null.
 */
package dev.norletor.haki.ads.adapter.admob;

import com.google.android.gms.ads.AdListener;

import dev.norletor.haki.ads.inline.MultiInlineListener;

public abstract class InlineAdListener extends AdListener {
    /**
     * May be null, in which case events are ignored; both forwarding methods check it on every
     * call.
     */
    public final dev.norletor.haki.ads.inline.InlineAdListener listener;

    public InlineAdListener(MultiInlineListener multiInlineListener) {
        this.listener = multiInlineListener;
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdClicked() {
        dev.norletor.haki.ads.inline.InlineAdListener inlineAdListener = this.listener;
        if (inlineAdListener != null) {
            inlineAdListener.onDismissed();
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdImpression() {
        dev.norletor.haki.ads.inline.InlineAdListener inlineAdListener = this.listener;
        if (inlineAdListener != null) {
            inlineAdListener.onShown();
        }
    }
}
