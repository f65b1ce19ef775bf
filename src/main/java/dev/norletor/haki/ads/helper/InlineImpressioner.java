/*
 * Starts a coroutine in a scope built from the ad view when the ad is shown, and cancels it when
 * onShown arrives. The job field is the only state linking the two calls. The other listener
 * events either do nothing or only reject null arguments.
 */
package dev.norletor.haki.ads.helper;

import android.view.View;

import dev.norletor.haki.ads.base.LoadFailed;
import dev.norletor.haki.ads.base.Loaded;
import dev.norletor.haki.ads.inline.InlineAdListener;
import dev.norletor.haki.extension.ViewExtensionsKt;

import kotlinx.coroutines.Job;

/**
 * Launches a job in the view's scope when the ad view is shown and cancels it in onShown.
 */
public final class InlineImpressioner implements InlineAdListener {

    // Job launched in onAdShowed.
    public Job job;

    @Override
    public void onFailed(LoadFailed loadFailed) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadFailed, "error");
    }

    @Override
    public void onAdShowed(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // Each call overwrites job. An earlier job is not cancelled here, and only the latest one
        // can be cancelled by onShown.
        this.job = ViewExtensionsKt.launchCoroutine(ViewExtensionsKt.createViewScope(view),
                (scope, continuation) -> InlineImpressionerOnAdShowedKt.onAdShowedRefresh(this, view, continuation));
    }

    @Override
    public void onShown() {
        // Reads the field once. If onAdShowed never ran, job is null and nothing happens; a job
        // that has already finished is cancelled without effect.
        Job current = this.job;
        if (current != null) {
            current.cancel(null);
        }
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void onEvent(Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "paidObject");
    }

    @Override
    public void onLoaded(Loaded loaded) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loaded, "result");
    }
}
