/*
 * Builds an add-widget preview card for the calendar. It loads today's events once and renders
 * them into three preview images for the small, month and large layouts, each shown in its own
 * card slot. When the widget is ready, all three are redrawn from that same event list.
 */
package app.calendar;

import android.content.Context;
import android.widget.ImageView;

import app.widget.setup.WidgetPreviewCard;

import com.zentelin.launcherios.itemapp.widget.ItemWidgetCalendar;
import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;

public final class CalendarWidgetItem extends WidgetPreviewCard {
    public final ArrayList calendars;
    public final ImageView monthView;
    public final ImageView weekView;
    public final ImageView dayView;

    public CalendarWidgetItem(Context context) {
        super(context);
        this.setTitle(R.drawable.sel_add_widget_red, this.getResources().getString(R.string.calendar));
        iconView.setImageBitmap(LauncherUtils.createCalendarIcon(150, context));

        setLabels(new int[] {R.string.title_calendar}, new int[] {R.string.content_calendar});

        itemWidget = new ItemWidgetCalendar(2, 2, this.getContext().getString(R.string.calendar));

        ArrayList loaded;
        // If loading events throws, an empty list is used instead, so the previews still render
        // with no events.
        try {
            loaded = kotlin.reflect.full.a.loadTodayEvents(context);
        } catch (Exception e) {
            loaded = new ArrayList();
        }
        calendars = loaded;

        monthView = new ImageView(context);
        // Despite its name, monthView shows the small layout in card 0, and weekView and dayView
        // likewise hold the month and large layouts.
        monthView.setImageBitmap(kotlin.reflect.full.a.drawSmallWidget(context, this.calendars, (ItemWidgetCalendar)itemWidget));
        // Both -1 values are MATCH_PARENT, so the image fills the card.
        getCard(0).addView(monthView, -1, -1);

        weekView = new ImageView(context);
        weekView.setImageBitmap(kotlin.reflect.full.a.drawMonthWidget(context, this.calendars, (ItemWidgetCalendar)itemWidget));
        getCard(1).addView(weekView, -1, -1);

        dayView = new ImageView(context);
        dayView.setImageBitmap(kotlin.reflect.full.a.drawLargeWidget(context, this.calendars, (ItemWidgetCalendar)itemWidget));
        getCard(2).addView(dayView, -1, -1);

        settingsButton.setVisibility(GONE);
    }

    @Override
    public final void onWidgetReady() {
        // Redraws with the list loaded in the constructor, so events are not reloaded here.
        monthView.setImageBitmap(kotlin.reflect.full.a.drawSmallWidget(this.getContext(), this.calendars, (ItemWidgetCalendar)this.itemWidget));

        weekView.setImageBitmap(kotlin.reflect.full.a.drawMonthWidget(this.getContext(), this.calendars, (ItemWidgetCalendar)this.itemWidget));

        dayView.setImageBitmap(kotlin.reflect.full.a.drawLargeWidget(this.getContext(), this.calendars, (ItemWidgetCalendar)this.itemWidget));
    }
}
