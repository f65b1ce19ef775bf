/*
 * Looks up ad asset views inside an inflated native ad view by resource id and logs the outcome
 * through Timber. The headline is required, and its absence throws HakiException; any other asset
 * is optional and may come back null.
 */
package dev.norletor.haki.ads.inline;

import android.content.Context;
import android.view.View;


import dev.norletor.haki.Haki;
import dev.norletor.haki.exception.HakiException;

import ios.launcher.launcherios.iphone.R;

import timber.log.Timber;

public abstract class InlineViewFinder {
    public static final View findHeadline(Context context, View nativeView) throws HakiException {
        View view = nativeView.findViewById(R.id.haki_ad_native_headline);
        Timber.Forest.d(context.getResources().getResourceEntryName(R.id.haki_ad_native_headline) + " 2131362245 found");
        if (view != null) {
            return view;
        }
        throw new HakiException(context.getResources().getResourceEntryName(R.id.haki_ad_native_headline) + " 2131362245 not found");
    }

    /**
     * Returns null, not an exception, when the id is missing; the warning is logged only while the
     * debug flag is set.
     */
    public static final View findView(Context context, View nativeView, int id) {
        View view = nativeView.findViewById(id);
        if (view != null) {
            Timber.Forest.d(context.getResources().getResourceEntryName(id) + " " + id + " found");
            return view;
        }
        if (Haki.debugEnabled.get()) {
            Timber.Forest forest = Timber.Forest;
            StringBuilder sb2 = new StringBuilder();
            sb2.append(context.getResources().getResourceEntryName(id));
            sb2.append(" ");
            sb2.append(id);
            sb2.append(" not found");
            forest.w(sb2.toString());
        }
        return view;
    }
}
