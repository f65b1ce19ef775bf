package dev.norletor.haki.ads.helper;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

/**
 * Main-thread handler holding a timeout duration and a timeout callback.
 */
public final class TimeoutHandler extends Handler {

    public static final int MSG_TIMEOUT;

    public final long timeoutMillis;
    public final Function1 onTimeout;
    public final AtomicBoolean sent;
    public final Runnable timeoutMessage;

    public long startedAt;

    static {
        MSG_TIMEOUT = 0;
    }

    public TimeoutHandler(long timeoutMillis, Function1 onTimeout) {
        // Bound to the main looper, so its messages are handled on the UI thread whichever thread
        // constructs it.
        super(Looper.getMainLooper());
        this.timeoutMillis = timeoutMillis;
        this.onTimeout = onTimeout;
        this.sent = new AtomicBoolean(false);
        // Marks the timeout as sent, so a late load result is dropped, then reports it.
        this.timeoutMessage = () -> {
            sent.set(true);
            onTimeout.invoke(this);
        };
    }
}
