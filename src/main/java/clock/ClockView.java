/*
 * Hosts one ImageView whose bitmap a subclass draws for the clock item at the current time.
 * setup() supplies the view and its pixel size, setItemWidgetClock() supplies the item, and
 * updateTime() redraws once all of them are present. A task posted on attach keeps redrawing while
 * the view stays attached. The static helpers give a city's time, its HH:mm text and its display
 * name.
 */
package clock;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zentelin.launcherios.itemapp.widget.ItemWidgetClock;
import com.zentelin.launcherios.widget.W_clock.item.ItemTimeShow;

import java.util.Calendar;
import java.util.TimeZone;

import app.task.TaskRunnable;

/**
 * Body of the world-clock widget (ItemWidgetClock): the widget's image shows the clock drawn for
 * the item's cities, redrawn on each whole minute (TaskRunnable 28) while attached.
 */
public abstract class ClockView extends RelativeLayout {
    public ImageView image;
    public int clockWidth;
    public int clockHeight;
    public ItemWidgetClock itemWidgetClock;
    public boolean editMode;
    public final TaskRunnable minuteTask = new TaskRunnable(this, 28);

    public ClockView(Context context) {
        super(context);
    }

    /** Takes the widget's image as its face, drawn width x height. */
    public void setup(ImageView imageView, int width, int height) {
        this.image = imageView;
        this.clockWidth = width;
        this.clockHeight = height;
        if (imageView.getParent() instanceof ViewGroup) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        addView(imageView, new LayoutParams(-1, -1));
    }

    public void setItemWidgetClock(ItemWidgetClock item) {
        this.itemWidgetClock = item;
        updateTime();
    }

    public void setEditMode(boolean mode) {
        this.editMode = mode;
    }

    public void onTouchCleared() {
        updateTime();
    }

    public void updateTime() {
        // setup does not draw, so the first picture comes from setItemWidgetClock, onTouchCleared
        // or the posted task, once the view, the item and a positive size are all set.
        if (image == null || itemWidgetClock == null || clockWidth <= 0 || clockHeight <= 0) {
            return;
        }
        image.setImageBitmap(drawClock(clockWidth, clockHeight, itemWidgetClock));
    }

    /** Draws the face for the item's cities at the current time. */
    public abstract Bitmap drawClock(int width, int height, ItemWidgetClock item);

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing the task first keeps a second attach from queueing it twice.
        removeCallbacks(minuteTask);
        post(minuteTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(minuteTask);
        super.onDetachedFromWindow();
    }

    /** The current time in the city's zone (its name is the zone id). */
    public static Calendar timeIn(ItemTimeShow city) {
        // getTimeZone gives GMT for an id it does not know, so a bad name shows GMT time rather
        // than failing; "Asia/Tokyo" gives Tokyo time.
        TimeZone zone = city == null || city.name == null ? TimeZone.getDefault() : TimeZone.getTimeZone(city.name);
        return Calendar.getInstance(zone);
    }

    /** "HH:mm" of the calendar. */
    public static String timeText(Calendar calendar) {
        // Locale.US keeps ASCII digits in any device language; 9:05 in the evening gives "21:05".
        return String.format(java.util.Locale.US, "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    /** The city's short name, else its country. */
    public static String cityName(ItemTimeShow city) {
        if (city == null) {
            return "";
        }
        // An empty shortname counts as missing; when both names are null the result is empty.
        return city.shortname != null && !city.shortname.isEmpty() ? city.shortname : (city.nameCountry == null ? "" : city.nameCountry);
    }
}
