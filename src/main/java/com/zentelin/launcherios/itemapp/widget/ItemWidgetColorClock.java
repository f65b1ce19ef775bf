/*
 * Holds the saved and serialized look of a colored clock widget: three numbered colors, a text
 * color, two font names, a background string, a style number and one ItemTimeShow entry. Room
 * treats the class as an entity, and each field is written by Gson under its annotated key. New
 * widgets get the current time as their id and a default style. The copy constructor and apply
 * move the same nine fields, and only the copy constructor also keeps the source's id, span and
 * label.
 */
package com.zentelin.launcherios.itemapp.widget;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;
import com.zentelin.launcherios.data.model.ItemWidget;
import com.zentelin.launcherios.data.model.widget.WidgetType;
import com.zentelin.launcherios.widget.W_clock.item.ItemTimeShow;

@Entity
public class ItemWidgetColorClock extends ItemWidget {
    @SerializedName("color1")
    private int color1;
    @SerializedName("color2")
    private int color2;
    @SerializedName("color3")
    private int color3;
    @SerializedName("colorText")
    private int colorText;
    @SerializedName("font")
    private String font;
    @SerializedName("font1")
    private String font1;
    @SerializedName("imBg")
    private String imBg;
    @SerializedName("style")
    private int style;
    @SerializedName("itemTimeShow")
    private ItemTimeShow itemTimeShow;

    /**
     * Style is the only field given a default (7); itemTimeShow, both fonts and imBg start null
     * and the colors start at 0, so readers must allow for a null itemTimeShow until one is set.
     */
    public ItemWidgetColorClock(int spanX, int spanY, String label) {
        super(System.currentTimeMillis(), spanX, spanY, label);
        style = 7;
    }

    /**
     * itemTimeShow is copied by reference, so the copy and the source share one ItemTimeShow
     * object and a change made through either shows in both.
     */
    public ItemWidgetColorClock(@NonNull ItemWidgetColorClock another) {
        super(another.getId(), another.getSpanX(), another.getSpanY(), another.getLabel());
        style = another.style;
        itemTimeShow = another.itemTimeShow;
        imBg = another.imBg;
        color1 = another.color1;
        color2 = another.color2;
        color3 = another.color3;
        colorText = another.colorText;
        font = another.font;
        font1 = another.font1;
    }

    /**
     * Writes the same nine fields as the copy constructor, including the shared itemTimeShow
     * reference; the id, span and label are not touched.
     */
    public void apply(ItemWidgetColorClock another) {
        style = another.style;
        itemTimeShow = another.itemTimeShow;
        imBg = another.imBg;
        color1 = another.color1;
        color2 = another.color2;
        color3 = another.color3;
        colorText = another.colorText;
        font = another.font;
        font1 = another.font1;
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

    public String getFont() {
        return font;
    }

    public String getFont1() {
        return font1;
    }

    public String getImBg() {
        return imBg;
    }

    public ItemTimeShow getItemTimeShow() {
        return itemTimeShow;
    }

    public int getStyle() {
        return style;
    }

    @NonNull
    @Override
    public WidgetType getType() {
        return WidgetType.COLOR_CLOCK;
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

    public void setFont(String font) {
        this.font = font;
    }

    public void setFont1(String font1) {
        this.font1 = font1;
    }

    public void setImBg(String imBg) {
        this.imBg = imBg;
    }

    public void setItemTimeShow(ItemTimeShow itemTimeShow) {
        this.itemTimeShow = itemTimeShow;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
