/*
 * Click handler for the add icon shown in edit mode. It logs an analytics event, then asks the
 * owner's mainView to show the widget picker, so mainView must be set first.
 */
package app.launcher.grid;

import android.view.View;

import com.zentelin.launcherios.ads.EventTracker;

public final class AddIconClickListener implements View.OnClickListener {
    public AddIconClickListener(EditWidgetView editWidgetView) {
        this.owner = editWidgetView;
    }

    public final EditWidgetView owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditWidgetView editWidgetView = this.owner;
        editWidgetView.getClass();
        EventTracker.logEvent("lscEditWidget_IconAdd_Click");
        editWidgetView.mainView.showPickWidget();
    }
}
