package dev.norletor.haki.ads.helper;

import android.app.Activity;

import dev.norletor.haki.extension.ContextHandler;

import kotlinx.coroutines.a0_2;
import kotlinx.coroutines.j0;
import kotlinx.coroutines.w_2;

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
        w8.d_2 dispatcher = j0.a;
        kotlinx.coroutines.internal.f scope = a0_2.b(kotlinx.coroutines.internal.q_2.a_4);
        w_2 key = w_2.c;
        ContextHandler handler = new ContextHandler(key);
        // deferred is set before the slot is returned, which getDeferred relies on. The handler is
        // added to the scope's context.
        asyncSlot.deferred = u.a.b(new kotlinx.coroutines.internal.f(scope.c.plus(handler)),
                new AsyncLoader$create$1$1(loadSource, this, activity, asyncSlot, null));
        return asyncSlot;
    }
}
