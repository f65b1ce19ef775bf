package dev.norletor.haki.ads.inline;

import android.view.View;

import dev.norletor.haki.ads.base.AdEventListener;

/**
 * Ad listener that is also told when an inline view is shown.
 */
public interface InlineAdListener extends AdEventListener {
    /**
     * Receives the inflated view, unlike the argument-less onShown inherited from AdEventListener.
     */
    void onAdShowed(View inflateView);
}
