/*
 * On a click, asks the preview card to bind its widget, then lets RatingPrompt decide whether to
 * show a rating prompt for the add-widget action.
 */
package app.widget.setup;

import android.view.View;

import com.zentelin.launcherios.dialog.AdsScriptType;
import com.zentelin.launcherios.dialog.RatingPrompt;

public final class AddWidgetClickListener implements View.OnClickListener {
    public final WidgetPreviewCard owner;
    public AddWidgetClickListener(WidgetPreviewCard widgetPreviewCard) {
        this.owner = widgetPreviewCard;
    }
    @Override
    public final void onClick(View view) {
        this.owner.bindWidget();
        RatingPrompt.checkAndShowRating(this.owner.getContext(), AdsScriptType.ADD_WIDGET);
    }
}
