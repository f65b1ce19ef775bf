/*
 * A plain View that only stores an ActivityResultHandler, set through setNightShiftResult, and
 * adds no drawing of its own.
 */
package app.preview;

import android.content.Context;
import android.view.View;

public final class WidgetPreview extends View {
    public static final int NONE = 0;
    public ActivityResultHandler widget;
    public final void setNightShiftResult(ActivityResultHandler newSeekBar) {
        this.widget = newSeekBar;
    }
    public WidgetPreview(final Context context) {
        super(context);
    }

}
