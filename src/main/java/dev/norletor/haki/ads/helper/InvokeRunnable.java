package dev.norletor.haki.ads.helper;

/**
 * Runnable that invokes the given function block.
 */
public final class InvokeRunnable implements Runnable {

    public final int kind;
    public final w7.a block;

    public InvokeRunnable(int kind, w7.a block) {
        this.kind = kind;
        this.block = block;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        w7.a action = this.block;
        // Both kinds invoke the block the same way. kind only changes the label string passed
        // before the call.
        switch (kind) {
            case 0:
                a6.b.j(action, "$block");
                action.invoke();
                return;
            default:
                a6.b.j(action, "$tmp0");
                action.invoke();
                return;
        }
    }
}
