/*
 * Supplies a Play services CancellationToken that never reports cancellation; onCanceledRequested
 * ignores the listener, so it is never called.
 */
package com.zentelin.launcherios.utils;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.OnTokenCanceledListener;

public final class NeverCancelToken extends CancellationToken {
    @Override
    public final boolean isCancellationRequested() {
        return false;
    }

    @Override
    public final CancellationToken onCanceledRequested(OnTokenCanceledListener onTokenCanceledListener) {
        return this;
    }
}
