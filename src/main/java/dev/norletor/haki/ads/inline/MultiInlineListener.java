/*
 * Broadcasts every inline ad callback to an array of listeners in array order, skipping null
 * entries, and keeps each loaded result and load failure it passes on.
 */
package dev.norletor.haki.ads.inline;

import android.view.View;

import dev.norletor.haki.ads.base.AdListener2;
import dev.norletor.haki.ads.base.LoadFailed;
import dev.norletor.haki.ads.base.Loaded;

import java.util.ArrayList;

public final class MultiInlineListener implements InlineAdListener {
    /**
     * Public and non-final, so replacing the array changes who receives later callbacks.
     */
    public InlineAdListener[] listeners;

    /**
     * Grows by one per onLoaded call and is never cleared here; errors does the same for onFailed.
     */
    public final ArrayList<Loaded> results = new ArrayList<>();
    public final ArrayList<LoadFailed> errors = new ArrayList<>();

    public MultiInlineListener(InlineAdListener[] visitor) {
        this.listeners = visitor;
    }

    @Override
    public final void onFailed(LoadFailed error) {
        // Recorded before dispatch, so the failure is kept even if a listener throws.
        this.errors.add(error);
        // The try covers the whole loop, so a throwing listener stops delivery to the listeners
        // after it; the other callbacks have no such guard and let exceptions propagate.
        try {
            for (AdListener2 visitor : this.listeners) {
                if (visitor != null) {
                    visitor.onFailed(error);
                }
            }
        } catch (Throwable th2) {
            // Dropped, as runCatching drops it.
        }
    }

    @Override
    public final void onAdShowed(View view) {
        for (InlineAdListener visitor : this.listeners) {
            if (visitor != null) {
                visitor.onAdShowed(view);
            }
        }
    }

    @Override
    public final void onShown() {
        for (AdListener2 visitor : this.listeners) {
            if (visitor != null) {
                visitor.onShown();
            }
        }
    }

    @Override
    public final void onDismissed() {
        for (AdListener2 visitor : this.listeners) {
            if (visitor != null) {
                visitor.onDismissed();
            }
        }
    }

    @Override
    public final void onEvent(Object paidObject) {
        for (AdListener2 visitor : this.listeners) {
            if (visitor != null) {
                visitor.onEvent(paidObject);
            }
        }
    }

    @Override
    public final void onLoaded(Loaded result) {
        this.results.add(result);
        for (AdListener2 visitor : this.listeners) {
            if (visitor != null) {
                visitor.onLoaded(result);
            }
        }
    }
}
