package dev.norletor.haki.ads.inline;

import android.view.View;

import dev.norletor.haki.ads.base.AdListener2;

/**
 * Ad listener that is also told when an inline view is shown.
 */
public interface InlineAdListener extends AdListener2 {
    /**
     * Receives the inflated view, unlike the argument-less onShown inherited from AdListener2.
     */
    void onAdShowed(View inflateView);
}
