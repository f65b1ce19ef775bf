/*
 * Holds the saved and serialized look of a calendar widget: a font name, three numbered colors, an
 * extra color, a separate color for the current day and a background string. Room treats the class
 * as an entity, and each field is written by Gson under its annotated key. Unlike some sibling
 * widgets, the main constructor fills in a full default look straight away. The copy constructor
 * and apply move the same seven fields, and only the copy constructor also carries over the base
 * id, span and label.
 */
package com.zentelin.launcherios.itemapp.widget;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;
import com.zentelin.launcherios.data.model.ItemWidget;
import com.zentelin.launcherios.data.model.widget.WidgetType;

@Entity
public class ItemWidgetCalendar extends ItemWidget {
    @SerializedName("font")
    private String font;
    @SerializedName("color1")
    private int color1;
    @SerializedName("color2")
    private int color2;

    @SerializedName("color3")
    private int color3;
    @SerializedName("colorOther")
    private int colorOther;
    @SerializedName("colorToday")
    private int colorToday;
    @SerializedName("imBg")
    private String imBg;

    /**
     * Defaults are set through the setters; Color.parseColor on a six-digit hex string returns a
     * fully opaque color, so colorOther starts as opaque black. imBg is left null.
     */
    public ItemWidgetCalendar(int spanX, int spanY, String label) {
        super(System.currentTimeMillis(), spanX, spanY, label);
        setFont("IOS_1.otf");
        setColor1(0xffFFFFFF);
        setColor2(0xffFFFFFF);
        setColor3(0xffFFFFFF);
        setColorOther(Color.parseColor("#000000"));
        setColorToday(Color.parseColor("#ea4e3d"));
    }

    /**
     * Copies the base id, span and label plus all seven subclass fields.
     */
    public ItemWidgetCalendar(@NonNull ItemWidgetCalendar another) {
        super(another.getId(), another.getSpanX(), another.getSpanY(), another.getLabel());
        imBg = another.imBg;
        color1 = another.color1;
        color2 = another.color2;
        color3 = another.color3;
        colorToday = another.colorToday;
        colorOther = another.colorOther;
        font = another.font;
    }

    /**
     * Writes the same seven fields as the copy constructor into this instance; the base values
     * stay as they are.
     */
    public void apply(ItemWidgetCalendar another) {
        imBg = another.imBg;
        color1 = another.color1;
        color2 = another.color2;
        color3 = another.color3;
        colorToday = another.colorToday;
        colorOther = another.colorOther;
        font = another.font;
    }

    public int getColor1() {
        return color1;
    }

    public int getColor2() {
        return color2;
    }

    public int getColor3() {
        return color3;
    }

    public int getColorOther() {
        return colorOther;
    }

    public int getColorToday() {
        return colorToday;
    }

    public String getFont() {
        return font;
    }

    public String getImBg() {
        return imBg;
    }

    @NonNull
    @Override
    public WidgetType getType() {
        return WidgetType.CALENDAR;
    }

    public void setColor1(int color1) {
        this.color1 = color1;
    }

    public void setColor2(int color2) {
        this.color2 = color2;
    }

    public void setColor3(int color3) {
        this.color3 = color3;
    }

    public void setColorOther(int colorOther) {
        this.colorOther = colorOther;
    }

    public void setColorToday(int colorToday) {
        this.colorToday = colorToday;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setImBg(String imBg) {
        this.imBg = imBg;
    }
}
