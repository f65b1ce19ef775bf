/*
 * Forwards any click on the attached view to the owning WidgetEditView's onApply; the clicked view
 * itself is ignored.
 */
package app.widget.editor;

import android.view.View;

public final class ApplyClickListener implements View.OnClickListener {
    public final WidgetEditView owner;

    public ApplyClickListener(WidgetEditView widgetEditView) {
        this.owner = widgetEditView;
    }

    @Override 
    public final void onClick(View view) {
        this.owner.onApply();
    }
}
