/*
 * Reports failed native inline loads to the given multi-listener as LoadFailed results tagged with
 * the native adapter's network. Click and impression forwarding come from the base listener.
 */
package dev.norletor.haki.ads.adapter.admob;

import com.google.android.gms.ads.LoadAdError;

import dev.norletor.haki.ads.base.AdListener2;
import dev.norletor.haki.ads.base.ErrorCode;
import dev.norletor.haki.ads.base.LoadFailed;
import dev.norletor.haki.ads.base.NetworkInfo;
import dev.norletor.haki.ads.inline.MultiInlineListener;

public final class InlineAdFailureListener extends InlineAdListener {
    public final AdmobNative adapter;
    /**
     * The same listener object the base class holds, kept here so it can be used where an
     * AdListener2 is expected.
     */
    public final dev.norletor.haki.ads.inline.InlineAdListener listener3;

    public InlineAdFailureListener(AdmobNative admobNative, MultiInlineListener multiInlineListener) {
        super(multiInlineListener);
        this.adapter = admobNative;
        this.listener3 = multiInlineListener;
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        ErrorCode code;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadAdError, "adError");
        AdListener2 adListener = this.listener3;
        // With no listener the failure is dropped. Otherwise code 3 maps to no fill, and every
        // other code maps to a load failure.
        if (adListener != null) {
            if (loadAdError.getCode() == 3) {
                code = ErrorCode.NETWORK_NO_FILL;
            } else {
                code = ErrorCode.NETWORK_LOAD_FAILED;
            }
            adListener.onFailed(new LoadFailed(code, loadAdError, adListener, new NetworkInfo(null, this.adapter.network())));
        }
    }
}
