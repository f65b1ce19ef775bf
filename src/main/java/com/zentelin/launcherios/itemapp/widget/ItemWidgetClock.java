/*
 * Holds the settings of a clock widget that shows four time entries and a style number. Room
 * treats the class as an entity, and Gson stores each entry under its t1 to t4 key. Each entry
 * starts with a preset ItemTimeShow, and the setters replace whole entries. There is no copy
 * constructor or apply method here.
 */
package com.zentelin.launcherios.itemapp.widget;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;
import com.zentelin.launcherios.data.model.ItemWidget;
import com.zentelin.launcherios.data.model.widget.WidgetType;
import com.zentelin.launcherios.widget.W_clock.item.ItemTimeShow;

@Entity
public class ItemWidgetClock extends ItemWidget {
    /**
     * Each instance builds its own four default ItemTimeShow objects, each from five strings that
     * include a region/city time zone ID such as Europe/Paris. These initializers run before the
     * constructor body.
     */
    @SerializedName("t1")
    private ItemTimeShow t1 = new ItemTimeShow("VNM", "Viet Nam", "Asia/Ho_Chi_Minh", "+0700", "Ha Noi");
    @SerializedName("t2")
    private ItemTimeShow t2 = new ItemTimeShow("FRA", "France", "Europe/Paris", "+0100", "Paris");
    @SerializedName("t3")
    private ItemTimeShow t3 = new ItemTimeShow("USA", "United States", "America/New_York", "-0400", "New York");
    @SerializedName("t4")
    private ItemTimeShow t4 = new ItemTimeShow("GBR", "United Kingdom", "Europe/London", "+0000", "London");
    @SerializedName("style")
    private int style = 0;

    public ItemWidgetClock(int spanX, int spanY, String label) {
        super(System.currentTimeMillis(), spanX, spanY, label);
    }

    public int getStyle() {
        return style;
    }

    public ItemTimeShow getT1() {
        return t1;
    }

    public ItemTimeShow getT2() {
        return t2;
    }

    public ItemTimeShow getT3() {
        return t3;
    }

    public ItemTimeShow getT4() {
        return t4;
    }

    @NonNull
    @Override
    public WidgetType getType() {
        return WidgetType.CLOCK;
    }

    /**
     * Stores any int with no range check; the default is 0.
     */
    public void setStyle(int styleClock) {
        this.style = styleClock;
    }

    public void setT1(ItemTimeShow t1) {
        this.t1 = t1;
    }

    public void setT2(ItemTimeShow t2) {
        this.t2 = t2;
    }

    public void setT3(ItemTimeShow t3) {
        this.t3 = t3;
    }

    public void setT4(ItemTimeShow t4) {
        this.t4 = t4;
    }
}
