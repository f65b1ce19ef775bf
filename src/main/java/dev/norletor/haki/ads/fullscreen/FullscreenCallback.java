/*
 * Extends AdListener2 with four more events: onDismissed2, onResult, onPayload and onShown2.
 */
package dev.norletor.haki.ads.fullscreen;

import dev.norletor.haki.ads.base.AdListener2;
import dev.norletor.haki.ads.base.ShowFailed;

public interface FullscreenCallback extends AdListener2 {
    void onDismissed2();

    void onResult(ShowFailed showCallback);

    void onPayload(Object payload);

    void onShown2();
}
