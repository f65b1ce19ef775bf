/*
 * Shows an analog clock face inside the widget card set up by ContentWidgetView. setApps must run
 * before the edit-mode and touch callbacks, because it creates the clock view that they use. The
 * edit-mode flag goes to the clock and is also stored in the inherited dragging field, and that
 * field decides whether a cleared touch resumes the clock.
 */
package app.dragview;

import android.content.Context;

import com.zentelin.launcherios.data.model.BaseItem;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetAnalog;

import clock.AnalogClockView;

public final class AnalogClockWidgetView extends ContentWidgetView {
    public AnalogClockView analogView;

    public AnalogClockWidgetView(Context context) {
        super(context);
    }

    @Override
    public final void setEditMode(boolean isEnable) {
        dragging = isEnable;
        analogView.setEditMode(isEnable);
    }

    @Override
    public final void onTouchCleared() {
        if (dragging) {
            analogView.resumeClock();
        }
    }

    @Override
    public final void onLayoutReady() {
        updatePlaceholder();
    }

    @Override
    public void setApps(BaseItem items) {
        super.setApps(items);
        ItemWidgetAnalog analogItem = (ItemWidgetAnalog) items;
        analogView = new AnalogClockView(getContext());
        analogView.bind(icon, analogItem);
        contentContainer.addView(analogView, -1, -1);
        // Circle faces and styles 13 and 14 get no card shadow. Every other style keeps 3% of
        // screen width, e.g. 3 * 1080 / 100 = 32 px on a 1080 px screen.
        if (analogItem.isCircle() || analogItem.getStyle() == 13 || analogItem.getStyle() == 14) {
            cardView.setCardElevation(0.0f);
        } else {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            cardView.setCardElevation( 3 * screenWidth / 100);
        }
    }
}
