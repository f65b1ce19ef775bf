/*
 * Click handler for the Edit button. It logs an analytics event, then puts the owning page into
 * edit mode, which hides this button and rings the widgets.
 */
package app.launcher.grid;

import android.view.View;

import com.zentelin.launcherios.ads.EventTracker;

public final class EditClickListener implements View.OnClickListener {
    public EditClickListener(EditWidgetView editWidgetView) { this.owner = editWidgetView;
    }
    public final EditWidgetView owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EventTracker.logEvent("lscWidget_btnEdit_Click");
        this.owner.enterEditMode();
    }
}
