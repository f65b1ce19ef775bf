/*
 * A click opens the launcher's widget editor for this card's widget item, passing null as the
 * first argument.
 */
package app.widget.setup;

import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {
    public final WidgetPreviewCard owner;
    public SettingsClickListener(WidgetPreviewCard widgetPreviewCard) {
        this.owner = widgetPreviewCard;
    }
    @Override
    public final void onClick(View view) {
        WidgetPreviewCard widgetPreviewCard = this.owner;
        widgetPreviewCard.launcher.showWidgetEditor(null, widgetPreviewCard.itemWidget);
    }
}
