/*
 * Wraps a no-argument Kotlin function so that it can run as a Runnable.
 */
package dev.norletor.haki.ads.helper;

/**
 * Runnable that invokes the given function block.
 */
public final class InvokeRunnable implements Runnable {

    public final int kind;
    public final kotlin.jvm.functions.Function0 block;

    public InvokeRunnable(int kind, kotlin.jvm.functions.Function0 block) {
        this.kind = kind;
        this.block = block;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        kotlin.jvm.functions.Function0 action = this.block;
        // Both branches behave the same way: a null block throws NullPointerException, and
        // otherwise it is invoked once. kind only changes the parameter name in that message, with
        // 0 in one branch and every other value in the other.
        switch (kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "$block");
                action.invoke();
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke();
                return;
        }
    }
}
