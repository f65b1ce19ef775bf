/*
 * Connects a toggle to an analog clock editor: each checked-state change sets the widget's circle
 * flag to the new state and then redraws the preview so the change shows at once.
 */
package app.widget.editor;

import android.widget.CompoundButton;

import v5.AnalogClockWidgetView;

public final class CircleToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final AnalogClockWidgetView editor;

    public CircleToggleListener(AnalogClockWidgetView editor) {
        this.editor = editor;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AnalogClockWidgetView editor = this.editor;
        editor.getAnalogWidget().setCircle(isChecked);
        editor.redrawPreview();
    }
}
