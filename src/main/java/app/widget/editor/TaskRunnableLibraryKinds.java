/*
 * Runnable that uses kind to decide what target and payload hold. Kinds 5 to 9 and 11 each make
 * one call with them. Kind 10 drains tasks from a dispatcher in batches. Every other kind resumes
 * the continuation in payload with target as an exception. payload is the only mutable field,
 * because kind 10 replaces it with each next task, so a re-dispatched run continues from there.
 */
package app.widget.editor;

import android.app.Activity;

import app.ads.AdLoadHandler;
import app.ads3.BannerAdLoader;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.v_2;

/**
 * The library kinds (5 and up) that R8 merged into TaskRunnable: Unity SCAR, the ad loaders'
 * callbacks and kotlinx coroutines internals. They cannot compile against the published libraries
 * and no app code creates these kinds, so this file stays out of the build.
 */
final class TaskRunnableLibraryKinds implements Runnable {
    final int kind;
    final Object target;
    Object payload;

    TaskRunnableLibraryKinds(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        kotlin.l_2 unit = kotlin.l_2.a;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 5:
                ((com.unity3d.scar.adapter.common.g) target).c.a((Activity) this.payload);
                return;
            case 6:
                ((AdLoadHandler) this.payload).onResult(null);
                return;
            case 7:
                ((BannerAdLoader) this.payload).onResult(null);
                return;
            case 8:
                ((kotlinx.coroutines.g) target).i((v_2) this.payload);
                return;
            case 9:
                ((kotlinx.coroutines.g) this.payload).i((kotlinx.coroutines.android.d_2) target);
                return;
            case 10: {
                // Runs queued tasks, handing back to the parent dispatcher after 16 in a row.
                int count = 0;
                kotlinx.coroutines.internal.j_2 dispatcher;
                v_2 parent;
                while (true) {
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable throwable) {
                        // A throwing task is passed to b6.a.e0 with the empty coroutine context,
                        // and the loop goes on to the next task.
                        b6.a.e0(EmptyCoroutineContext.c, throwable);
                    }
                    dispatcher = (kotlinx.coroutines.internal.j_2) target;
                    AtomicIntegerFieldUpdater updater = kotlinx.coroutines.internal.j_2.h;
                    Runnable next = dispatcher.k();
                    // An empty queue ends the loop without dispatching again.
                    if (next == null) {
                        return;
                    }
                    // The next task is kept in payload, so a redispatched run of this object
                    // starts with it.
                    this.payload = next;
                    // After 16 tasks in a row, this runnable is handed to the parent if it needs
                    // dispatch. Otherwise the loop goes on.
                    if (++count < 16) {
                        continue;
                    }
                    // Example: after the 16th task count is 16. If the parent needs no dispatch,
                    // the loop continues and count keeps growing, so every later task rechecks the
                    // parent.
                    parent = dispatcher.c;
                    if (parent.isDispatchNeeded(dispatcher)) {
                        break;
                    }
                }
                // The parent receives this same object, with payload already holding the next
                // task, and this run then returns.
                parent.dispatch(dispatcher, this);
                return;
            }
            case 11: {
                ((kotlinx.coroutines.selects.f) this.payload).f((kotlinx.coroutines.selects.a) target, unit);
                return;
            }
            // Any kind outside 0 to 11 lands here, and target must then be an Exception.
            default:
                // Kinds 0 to 4 have no case either, so they also land here. payload must be a
                // kotlin.coroutines.c_2 for u.a.l, and resumeWith gets what kotlin.e_2.a returns
                // for the exception.
                u.a.l((kotlin.coroutines.c_2) this.payload).resumeWith(kotlin.e_2.a((Exception) target));
                return;
        }
    }
}
