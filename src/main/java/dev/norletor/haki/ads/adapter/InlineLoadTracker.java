/*
 * Inline ad listener used to measure load time. On success it logs the time since startMark to
 * Firebase Analytics as hk_ad_load_duration, with the ad's type, network and unit id. It then
 * starts trackAdLoaded on the IO dispatcher without waiting and passes the Loaded result to the
 * callback. Failures go straight to the callback, while show, dismiss, paid and showed events are
 * ignored.
 */
package dev.norletor.haki.ads.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ParametersBuilder;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import dev.norletor.haki.ads.base.LoadFailed;
import dev.norletor.haki.ads.base.Loaded;
import dev.norletor.haki.ads.inline.InlineAdListener;
import dev.norletor.haki.extension.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.time.DurationUnit;

import kotlin.time.DurationKt;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class InlineLoadTracker implements InlineAdListener {
    public final Function1 callback;
    public final HakiInlineBase ad;
    /**
     * Must be a System.nanoTime reading, because onLoaded subtracts it from a later nanoTime
     * value.
     */
    public final long startMark;

    public InlineLoadTracker(long j, Function1 adLoadCallback, HakiInlineBase hakiInlineBase) {
        this.startMark = j;
        this.callback = adLoadCallback;
        this.ad = hakiInlineBase;
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void onDismissed() {
    }

    // Reports the load duration before handing the result on
    @Override
    public final void onLoaded(Loaded result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // Elapsed time since startMark (System.nanoTime).
        long elapsedNanos = System.nanoTime() - this.startMark;
        long duration = DurationKt.toDuration(elapsedNanos, DurationUnit.NANOSECONDS);
        FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
        ParametersBuilder builder = new ParametersBuilder();
        HakiInlineBase ad = this.ad;
        builder.param("ad_type", ad.type().toString());
        builder.param("ad_network", ad.network().toString());
        builder.param("unit_id", ad.unitId());
        // Converts nanoseconds to seconds, so 1,500,000,000 ns is logged as 1.5.
        builder.param("value", elapsedNanos / 1e9);
        analytics.logEvent("hk_ad_load_duration", builder.getBundle());

        // The same elapsed time, as a Kotlin Duration, goes to trackAdLoaded in a coroutine that
        // is not awaited, so the callback below is not held up by it.
        ViewExtensionsKt.launchCoroutine(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                (scope, continuation) -> TrackAdLoadedKt.trackAdLoaded("hk_ad_load_duration", null, ad, duration, continuation));
        // The callback runs after the analytics event is logged, on the thread that called
        // onLoaded.
        this.callback.invoke(result);
    }

    @Override
    public final void onFailed(LoadFailed error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // The failure goes on unchanged, and no duration is recorded for failed loads.
        this.callback.invoke(error);
    }

    @Override
    public final void onEvent(Object paidObject) {
        Intrinsics.checkNotNullParameter(paidObject, "paidObject");
    }

    @Override
    public final void onAdShowed(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
    }
}
