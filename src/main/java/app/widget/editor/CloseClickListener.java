/*
 * Forwards any click on the attached view to the owning WidgetEditView's dismiss, which slides the
 * edit panel away.
 */
package app.widget.editor;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final WidgetEditView owner;

    public CloseClickListener(WidgetEditView widgetEditView) {
        this.owner = widgetEditView;
    }

    @Override 
    public final void onClick(View view) {
        this.owner.dismiss();
    }
}
