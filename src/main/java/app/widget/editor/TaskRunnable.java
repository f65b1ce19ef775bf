/*
 * Deletes files for the widget editors: ColorClockEditor passes kind 1 and CountdownEditor passes
 * kind 2, each with an old background path as payload, and runs the task on a new thread. Kinds 0
 * to 4 all delete the file at the payload path if it exists. Kind 4 also requires target to be a
 * PhotoRemoveListener.
 */
package app.widget.editor;

import app.launcher.weather.PhotoRemoveListener;

import java.io.File;

/**
 * Runs one of several small background or callback tasks, chosen by kind.
 */
public final class TaskRunnable
implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Path of the file to delete for kinds 0 to 4; it must be a String, or the cast in run throws.
     */
    public Object payload;

    public TaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Sets the same fields as the first constructor, with payload first and kind last; both orders
     * give the same task.
     */
    public TaskRunnable(Object payload, Object target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                String path = (String) this.payload;
                File file = new File(path);
                // The exists check makes a missing file a no-op.
                if (file.exists()) {
                    file.delete();
                }
                return;
            }
            case 1: {
                String path = (String) this.payload;
                int defaultId = ColorClockEditor.defaultId;
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
                return;
            }
            case 2: {
                String path = (String) this.payload;
                int defaultId = CountdownEditor.defaultId;
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
                return;
            }
            case 3: {
                String path = (String) this.payload;
                int defaultId = DayCounterEditView.defaultId;
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
                return;
            }
            case 4: {
                // The cast throws ClassCastException if target is not a PhotoRemoveListener, and
                // getClass throws if it is null; either failure happens before any file is
                // touched.
                PhotoRemoveListener photoRemoveListener = (PhotoRemoveListener) target;
                String path = (String) this.payload;
                photoRemoveListener.getClass();
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
                return;
            }
            // Kinds 5 and up were R8-merged library lambdas (Unity SCAR, ad loaders, kotlinx
            // coroutines internals): they stand in TaskRunnableLibraryKinds.java, out of the build.
            default:
                return;
        }
    }
}
