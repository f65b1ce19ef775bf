/*
 * A click dismisses the preview card with isCompleted false, which also scales the content view
 * back to 1 and moves it to zero Y.
 */
package app.widget.setup;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final WidgetPreviewCard owner;
    public CloseClickListener(WidgetPreviewCard widgetPreviewCard) {
        this.owner = widgetPreviewCard;
    }
    @Override
    public final void onClick(View view) {
        this.owner.dismiss(false);
    }
}
