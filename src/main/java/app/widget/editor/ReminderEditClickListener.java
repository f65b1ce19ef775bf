/*
 * Passes clicks to the day counter editor's onViewClick, which chooses the action from the clicked
 * view.
 */
package app.widget.editor;

import android.view.View;

public final class ReminderEditClickListener implements View.OnClickListener {
    public final DayCounterEditView editor;

    public ReminderEditClickListener(DayCounterEditView editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        this.editor.onViewClick(view);
    }
}
