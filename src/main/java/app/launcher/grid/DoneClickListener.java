/*
 * Click handler for the Done button. It logs an analytics event, then leaves edit mode on the
 * owning page, which restores the Edit button and resets every widget.
 */
package app.launcher.grid;

import android.view.View;

import com.zentelin.launcherios.ads.EventTracker;

public final class DoneClickListener implements View.OnClickListener {
    public DoneClickListener(EditWidgetView editWidgetView) {
        this.owner = editWidgetView;
    }

    public final EditWidgetView owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditWidgetView editWidgetView = this.owner;
        editWidgetView.getClass();
        EventTracker.logEvent("lscEditWidget_Done");
        editWidgetView.exitEditMode();
    }
}
