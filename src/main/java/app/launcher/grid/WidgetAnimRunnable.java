/*
 * Runnable whose mode picks one of three actions on the owning page. Mode 0 shows pendingWidget,
 * ends the touch edit and clears the field. Mode 1 saves the widget list. Any other value hides
 * the Edit button.
 */
package app.launcher.grid;

import android.view.View;

public final class WidgetAnimRunnable implements Runnable {
    public final int mode;
    public final EditWidgetView owner;

    public WidgetAnimRunnable(EditWidgetView editWidgetView, int i) {
        this.mode = i;
        this.owner = editWidgetView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        EditWidgetView owner = this.owner;
        switch (mode) {
            case 0:
                // Requires both pendingWidget and itemTouchResult to be set.
                owner.pendingWidget.setVisibility(View.VISIBLE);
                owner.itemTouchResult.onEditEnded();
                owner.pendingWidget = null;
                return;
            case 1:
                owner.notifyWidgetsChanged();
                return;
            default:
                owner.editButton.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
