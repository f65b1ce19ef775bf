/*
 * Holds the saved and serialized settings of one analog-style widget, on top of the shared
 * ItemWidget base. The settings are a font name, a text color, three numbered colors and one extra
 * color, a circle flag, a background string and a style number. The class is marked as a Room
 * entity and each field carries a Gson key, so renaming a key changes the stored and exported
 * form. A new instance takes the current time in milliseconds as its id. The copy constructor
 * keeps the source's id, span and label, while apply copies only the nine subclass fields.
 */
package com.zentelin.launcherios.itemapp.widget;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;
import com.zentelin.launcherios.data.model.ItemWidget;
import com.zentelin.launcherios.data.model.widget.WidgetType;

@Entity
public class ItemWidgetAnalog extends ItemWidget {
    @SerializedName("font")
    private String font;
    @SerializedName("colorText")
    private int colorText;
    @SerializedName("color1")
    private int color1;
    @SerializedName("color2")
    private int color2;
    @SerializedName("color3")
    private int color3;
    @SerializedName("colorOther")
    private int colorOther;
    @SerializedName("circle")
    private boolean circle;
    @SerializedName("imBg")
    private String imBg;
    @SerializedName("style")
    private int style;

    /**
     * Colors start at 0, font and imBg at null and circle at false; style is the only field given
     * a non-zero default, 6.
     */
    public ItemWidgetAnalog(int spanX, int spanY, String label) {
        super(System.currentTimeMillis(), spanX, spanY, label);
        style = 6;
    }

    /**
     * Gives a duplicate with the same id, span and label as the source plus all nine subclass
     * fields; the strings are shared references, which is harmless because String is immutable.
     */
    public ItemWidgetAnalog(@NonNull ItemWidgetAnalog itemWidgetAnalog) {
        super(itemWidgetAnalog.getId(), itemWidgetAnalog.getSpanX(), itemWidgetAnalog.getSpanY(), itemWidgetAnalog.getLabel());
        style = itemWidgetAnalog.style;
        imBg = itemWidgetAnalog.imBg;
        color1 = itemWidgetAnalog.color1;
        color2 = itemWidgetAnalog.color2;
        color3 = itemWidgetAnalog.color3;
        colorText = itemWidgetAnalog.colorText;
        font = itemWidgetAnalog.font;
        colorOther = itemWidgetAnalog.colorOther;
        circle = itemWidgetAnalog.circle;
    }

    /**
     * Unlike the copy constructor, this changes the receiver in place and leaves its id, span and
     * label alone, so one widget can take on another's look while keeping its own identity and
     * size.
     */
    public void apply(ItemWidgetAnalog another) {
        style = another.style;
        imBg = another.imBg;
        color1 = another.color1;
        color2 = another.color2;
        color3 = another.color3;
        colorText = another.colorText;
        font = another.font;
        colorOther = another.colorOther;
        circle = another.circle;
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

    public int getColorText() {
        return colorText;
    }

    public String getFont() {
        return font;
    }

    public String getImBg() {
        return imBg;
    }

    public int getStyle() {
        return style;
    }

    @NonNull
    @Override
    public WidgetType getType() {
        return WidgetType.ANALOG;
    }

    public boolean isCircle() {
        return circle;
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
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

    public void setColorText(int colorText) {
        this.colorText = colorText;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setImBg(String imBg) {
        this.imBg = imBg;
    }

    /**
     * Stores any int without a range check.
     */
    public void setStyle(int style) {
        this.style = style;
    }
}
