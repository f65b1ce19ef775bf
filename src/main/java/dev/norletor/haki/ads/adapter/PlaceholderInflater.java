/*
 * Runnable that fills an inline ad view's placeholder frame with a layout. The layout is the
 * spec's layoutId when there is one; otherwise it is chosen from the ad type. The view's
 * onPlaceholderAttached is called only on the first successful attachment. Any error is logged
 * through Timber and, when debugEnabled is set, also shown as a toast.
 */
package dev.norletor.haki.ads.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import dev.norletor.haki.Haki;
import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.base.AdUnit;
import dev.norletor.haki.ads.inline.InlineAdSpec;
import dev.norletor.haki.ads.inline.InlineAdView;
import dev.norletor.haki.ads.inline.InlineLayout;

import ios.launcher.launcherios.iphone.R;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class PlaceholderInflater implements Runnable {
    public final InlineAdSpec listener;
    public final HakiInlineBase ad;
    public final InlineAdView placeholder;

    public PlaceholderInflater(InlineAdSpec inlineAdSpec, HakiInlineBase hakiInlineBase, InlineAdView inlineAdView) {
        this.listener = inlineAdSpec;
        this.ad = hakiInlineBase;
        this.placeholder = inlineAdView;
    }

    @Override
    public final void run() {
        // The default banner placeholder layout is used for every ad type other than
        // BANNER_RECTANGLE and NATIVE when the spec gives no layout.
        int layout = R.layout.haki_banner_placeholder_layout;
        Integer lid = null;
        InlineAdSpec inlineAdSpec = this.listener;
        if (inlineAdSpec != null) {
            InlineLayout inlineLayoutLayout = inlineAdSpec.layout();
            lid = inlineLayoutLayout != null ? inlineLayoutLayout.layoutId : null;
        }
        // Example: a spec with a layoutId uses that layout whatever the ad type. A null spec with
        // a NATIVE ad uses the native layout.
        if (lid != null) {
            InlineLayout inlineLayoutLayoutInstance = inlineAdSpec.layout();
            Intrinsics.checkNotNull(inlineLayoutLayoutInstance);
            layout = inlineLayoutLayoutInstance.layoutId;
        } else {
            AdUnit ad = this.ad;
            if (ad.type() == AdType.BANNER_RECTANGLE) {
                layout = R.layout.haki_banner_rectangle_placeholder_layout;
            } else if (ad.type() == AdType.NATIVE) {
                layout = R.layout.haki_native_sm1_layout;
            }
        }
        InlineAdView inlineAdView = this.placeholder;
        try {
            FrameLayout frameLayout = (FrameLayout) inlineAdView.findViewById(R.id.placeholder);
            // When the view has no placeholder frame, nothing is inflated and no notification is
            // sent.
            if (frameLayout != null) {
                Context context = frameLayout.getContext();
                // The layout is inflated without a parent and then added after removeAllViews, so
                // each run replaces the frame's earlier content.
                View view = LayoutInflater.from(context).inflate(layout, (ViewGroup) null, false);
                frameLayout.removeAllViews();
                frameLayout.addView(view);
                // Notify only on the first placeholder attachment
                if (!inlineAdView.placeholderAttached) {
                    inlineAdView.placeholderAttached = true;
                    inlineAdView.onPlaceholderAttached();
                }
            }
        } catch (Throwable th) {
            // The toast appears only in debug mode, while the Timber error log is written every
            // time.
            if (Haki.debugEnabled.get()) {
                dev.norletor.haki.extension.ToastKt.toast(Haki.getContext(), th.toString(), 0);
            }
            Timber.Forest.e(th);
            kotlin.ResultKt.createFailure(th);
        }
    }
}
