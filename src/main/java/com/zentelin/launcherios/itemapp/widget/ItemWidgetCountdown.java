/*
 * Holds the saved and serialized settings of a countdown widget. These are a long time value and a
 * content string, three numbered colors plus a text color, a list of icons, two font names, a
 * style number, a background string and two avatar strings. Room treats the class as an entity,
 * and each field is written by Gson under its annotated key. A new widget gets the current time in
 * milliseconds as its id and a default style, and every other field keeps its Java default. The
 * copy constructor and apply move the same thirteen fields, and only the copy constructor also
 * keeps the source's id, span and label.
 */
package com.zentelin.launcherios.itemapp.widget;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;
import com.zentelin.launcherios.data.model.ItemWidget;
import com.zentelin.launcherios.data.model.widget.WidgetType;

import java.util.ArrayList;

@Entity
public class ItemWidgetCountdown extends ItemWidget {
    @SerializedName("time")
    private long time;
    @SerializedName("content")
    private String content;
    @SerializedName("color1")
    private int color1;
    @SerializedName("color2")
    private int color2;
    @SerializedName("color3")
    private int color3;
    @SerializedName("colorText")
    private int colorText;
    /**
     * Elements are typed only as Object and the list starts null; nothing in this class fills it.
     */
    @SerializedName("arrIcon")
    private ArrayList<Object> arrIcon;
    @SerializedName("font")
    private String font;
    @SerializedName("font1")
    private String font1;
    @SerializedName("style")
    private int style;
    @SerializedName("imBg")
    private String imBg;
    @SerializedName("ava1")
    private String ava1;
    @SerializedName("ava2")
    private String ava2;

    /**
     * Style is the only field given a default (5); time and the colors are 0, and every string and
     * arrIcon are null.
     */
    public ItemWidgetCountdown(int spanX, int spanY, String label) {
        super(System.currentTimeMillis(), spanX, spanY, label);
        style = 5;
    }

    /**
     * Copies all thirteen subclass fields plus the base id, span and label. arrIcon is copied by
     * reference, so both widgets share one list and a change to its contents shows in both.
     */
    public ItemWidgetCountdown(@NonNull ItemWidgetCountdown another) {
        super(another.getId(), another.getSpanX(), another.getSpanY(), another.getLabel());
        style = another.style;
        imBg = another.imBg;
        color1 = another.color1;
        color2 = another.color2;
        color3 = another.color3;
        colorText = another.colorText;
        font = another.font;
        font1 = another.font1;
        time = another.time;
        arrIcon = another.arrIcon;
        content = another.content;
        ava1 = another.ava1;
        ava2 = another.ava2;
    }

    /**
     * Writes the same thirteen fields as the copy constructor into this instance and shares
     * arrIcon with the source; the base fields are kept.
     */
    public void apply(ItemWidgetCountdown another) {
        style = another.style;
        imBg = another.imBg;
        color1 = another.color1;
        color2 = another.color2;
        color3 = another.color3;
        colorText = another.colorText;
        font = another.font;
        font1 = another.font1;
        time = another.time;
        arrIcon = another.arrIcon;
        content = another.content;
        ava1 = another.ava1;
        ava2 = another.ava2;
    }

    public ArrayList<Object> getArrIcon() {
        return arrIcon;
    }

    public String getAva1() {
        return ava1;
    }

    public String getAva2() {
        return ava2;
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

    public int getColorText() {
        return colorText;
    }

    public String getContent() {
        return content;
    }

    public String getFont() {
        return font;
    }

    public String getFont1() {
        return font1;
    }

    public String getImBg() {
        return imBg;
    }

    public int getStyle() {
        return style;
    }

    public long getTime() {
        return time;
    }

    @NonNull
    @Override
    public WidgetType getType() {
        return WidgetType.COUNT_DOWN;
    }

    public void setArrIcon(ArrayList<Object> arrIcon) {
        this.arrIcon = arrIcon;
    }

    public void setAva1(String ava1) {
        this.ava1 = ava1;
    }

    public void setAva2(String ava2) {
        this.ava2 = ava2;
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

    public void setColorText(int colorText) {
        this.colorText = colorText;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setFont1(String font1) {
        this.font1 = font1;
    }

    public void setImBg(String imBg) {
        this.imBg = imBg;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * Stored as given with no check; a new widget holds 0 until this is called.
     */
    public void setTime(long time) {
        this.time = time;
    }
}
