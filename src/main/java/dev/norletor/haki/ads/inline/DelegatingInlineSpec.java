/*
 * Forwards each InlineAdSpec call to an optional wrapped spec, so a subclass overrides only what
 * it changes. layout and onCreated are final forwards, while request and onLifecycleCompleted can
 * be overridden and extended through super.
 */
package dev.norletor.haki.ads.inline;

import android.view.View;

import dev.norletor.haki.ads.base.AdRequest2;
import dev.norletor.haki.ads.base.AdResult;

import kotlin.jvm.functions.Function1;

/** Base spec that forwards to an optional wrapped spec. */
public abstract class DelegatingInlineSpec implements InlineAdSpec {
    /**
     * May be null; every method checks it and then acts as if nothing were wrapped.
     */
    public final InlineAdSpec delegate;
    /** Extra callback run after the wrapped spec's {@link #onLifecycleCompleted(AdResult)}. */
    public Function1 onLifecycleCallback;

    public DelegatingInlineSpec(InlineAdSpec delegate) {
        this.delegate = delegate;
    }

    @Override
    public final InlineLayout layout() {
        InlineAdSpec d = this.delegate;
        if (d != null) {
            return d.layout();
        }
        return null;
    }

    @Override
    public final void onCreated(View view) {
        InlineAdSpec d = this.delegate;
        if (d != null) {
            d.onCreated(view);
        }
    }

    @Override
    public void onLifecycleCompleted(AdResult result) {
        InlineAdSpec d = this.delegate;
        if (d != null) {
            d.onLifecycleCompleted(result);
        }
        // Runs after the wrapped spec has handled the result.
        Function1 cb = this.onLifecycleCallback;
        if (cb != null) {
            cb.invoke(result);
        }
    }

    @Override
    public AdRequest2 request() {
        InlineAdSpec d = this.delegate;
        AdRequest2 request = d != null ? d.request() : null;
        // Never returns null: a missing delegate, or a null from it, yields a fresh AdRequest2,
        // which InlineRefreshConfig then edits in place.
        return request == null ? new AdRequest2() : request;
    }
}
