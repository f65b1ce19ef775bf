/*
 * Hosts a clock face inside a widget card's content container. setApps picks one of three clock
 * views from the item's style, sizes it from the screen width, adds it and turns the card
 * background dark. The edit-mode, refresh and touch-cleared overrides then pass their events to
 * that view. clockView is assigned only in setApps, so those overrides need setApps to have run
 * first.
 */
package app.dragview;

import android.content.Context;
import android.graphics.Color;

import com.zentelin.launcherios.data.model.BaseItem;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetClock;

import app.clock.AnalogClockView;
import app.clock.BlankClockView;
import app.clock.DigitalClockView;
import clock.ClockView;

public final class ClockWidgetView extends ContentWidgetView {
    public ClockView clockView;

    public ClockView getViewClock() {
        return this.clockView;
    }

    @Override
    public final void setEditMode(boolean isMode) {
        this.dragging = isMode;
        this.clockView.setEditMode(isMode);
    }

    /** The card's editors changed the item's cities: redraw them. */
    @Override
    public final void refresh() {
        this.clockView.updateTime();
    }

    @Override
    public final void onTouchCleared() {
        // dragging holds the flag from the last setEditMode call, so touch-cleared reaches the
        // clock only while edit mode is on.
        if (this.dragging) {
            this.clockView.onTouchCleared();
        }
    }

    @Override
    public void setApps(BaseItem obj) {
        super.setApps(obj);
        ItemWidgetClock itemWidgetClock = (ItemWidgetClock) obj;
        // i is 85.2% and i2 is 39.4% of the screen width; on a 1080 px screen these are 920 and
        // 425 px.
        int i = (int) (getResources().getDisplayMetrics().widthPixels * 85.2F / 100.0F);
        int i2 = (int) (getResources().getDisplayMetrics().widthPixels * 39.4F / 100.0F);
        int style = itemWidgetClock.getStyle();
        // Style 0 gives the blank clock, 1 the analog clock and any other value the digital clock.
        // Only the digital clock gets the wide i by i2 size; the other two are square at i2.
        if (style == 0) {
            this.clockView = new BlankClockView(getContext());
        } else if (itemWidgetClock.getStyle() == 1) {
            this.clockView = new AnalogClockView(getContext());
        } else {
            this.clockView = new DigitalClockView(getContext());
            this.clockView.setup(icon, i, i2);
            this.clockView.setItemWidgetClock(itemWidgetClock);
            this.contentContainer.addView(this.clockView, -1, -1);
            this.cardView.setCardBackgroundColor(Color.parseColor("#1c1c1e"));
            // Returning here skips the shared setup below, which repeats the same calls with the
            // square size.
            return;
        }
        this.clockView.setup(this.icon, i2, i2);
        this.clockView.setItemWidgetClock(itemWidgetClock);
        this.contentContainer.addView(this.clockView, -1, -1);
        this.cardView.setCardBackgroundColor(Color.parseColor("#1c1c1e"));
    }

    public ClockWidgetView(Context context) {
        super(context);
    }
}
