/*
 * Callers post work on the main-looper handler and keep the last Runnable here, so they can remove
 * it before posting the next one.
 */
package util;

import android.os.Handler;
import android.os.Looper;

/**
 * Holder of a debounced input task: the handler it is posted on and the task still pending, which
 * the next input cancels. kind tells its owners apart (9: the home search field).
 */
public final class InputDelay {
    public final int kind;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable pendingRunnable;

    public InputDelay(int kind) {
        this.kind = kind;
    }
}
