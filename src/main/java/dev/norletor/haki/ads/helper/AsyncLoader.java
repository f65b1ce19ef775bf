package dev.norletor.haki.ads.helper;

import android.app.Activity;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import timber.log.Timber;

import kotlin.jvm.functions.Function3;

/**
 * AsyncLoader
 *
 * Creates slots whose deferred result is loaded in a coroutine.
 */

public final class AsyncLoader {

    /**
     * create does not assign this. It passes this loader and the new slot to the load coroutine
     * instead.
     */
    public AsyncSlot slot;

    public final Function3 source;

    /**
     * create loads from its own loadSource argument, and this field is not read in this class.
     */
    public AsyncLoader(Function3 source) {
        super();
        this.source = source;
    }

    /**
     * Creates a new [AsyncSlot] and starts loading its deferred result.
     */
    public final AsyncSlot create(Activity activity, Function3 loadSource) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        AsyncSlot asyncSlot = new AsyncSlot();
        // deferred is set before the slot is returned, which getDeferred relies on. Failures are
        // logged by the scope's exception handler.
        asyncSlot.deferred = BuildersKt.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(
                CoroutineExceptionHandlerKt.CoroutineExceptionHandler((context, e) -> { Timber.Forest.e(e); return Unit.INSTANCE; }))),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> AsyncLoaderCreateKt.loadIntoSlot(this, scope, loadSource, activity, asyncSlot, continuation));
        return asyncSlot;
    }
}
