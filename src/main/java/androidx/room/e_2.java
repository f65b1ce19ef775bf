/*
 * Runs a stored callback outcome as a Runnable, choosing the path by kind. Kind 22 casts extra to
 * a w0_2 and hands it to the callback, unless the call taken from the token's outer field was
 * canceled, in which case the callback gets an IOException instead. Every other kind passes extra
 * to the callback as a Throwable. Both constructors fill the same three slots.
 */
package androidx.room;




import calls.CancellationToken2;




import java.io.IOException;



import retrofit2.w0_2;


/** Runs one of several deferred actions, selected by {@code c}, on the captured values. */
public final class e_2 implements Runnable {
    public final int c;
    public final Object d;
    public final Object e;
    public final Object f;

    public e_2(int kind, Object target, Object argument, Object extra) {
        this.c = kind;
        this.d = target;
        this.e = argument;
        this.f = extra;
    }

    /**
     * The query String goes into e, the argument slot, so run reads it exactly as it reads the
     * first constructor's argument.
     */
    public e_2(int kind, String query, Object target, Object extra) {
        this.c = kind;
        this.d = target;
        this.f = extra;
        this.e = query;
    }

    @Override
    public final void run() {
        int kind = this.c;
        Boolean shown = null;
        int visibility = 0;
        Object extra = this.f;
        Object argument = this.e;
        Object target = this.d;
        switch (kind) {
            case 22:
                {
                    CancellationToken2 cancellationToken = (CancellationToken2) target;
                    retrofit2.k_2 callback = (retrofit2.k_2) argument;
                    w0_2 response = (w0_2) extra;
                    retrofit2.q_2 call = (retrofit2.q_2) cancellationToken.outer;
                    // Cancellation is checked when the task runs, not when it was built, so a
                    // cancel made after the task was queued still yields the Canceled IOException.
                    if (call.d.isCanceled()) {
                        callback.a(call, new IOException("Canceled"));
                    } else {
                        callback.b(call, response);
                    }
                    return;
                }
            // Any kind other than 22, including 0, lands here; extra must then be a Throwable or
            // the cast throws ClassCastException.
            default:
                {
                    CancellationToken2 cancellationToken = (CancellationToken2) target;
                    retrofit2.k_2 callback = (retrofit2.k_2) argument;
                    Throwable throwable = (Throwable) extra;
                    callback.a((retrofit2.q_2) cancellationToken.outer, throwable);
                    return;
                }
        }
    }
}
