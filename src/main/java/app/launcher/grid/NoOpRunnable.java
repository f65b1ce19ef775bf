/*
 * A Runnable that does nothing, shared through its single static instance.
 */
package app.launcher.grid;

public final class NoOpRunnable implements Runnable{
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override public final void run(){
    }
}
