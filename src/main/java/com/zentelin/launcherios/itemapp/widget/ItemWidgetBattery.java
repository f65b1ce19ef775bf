/*
 * Holds the saved and serialized settings of a battery-style widget: a text color, three numbered
 * colors, a font name, an avatar string and a background string. Room treats the class as an
 * entity, and Gson reads and writes each field under its annotated key. A new widget takes the
 * current time in milliseconds as its id and, only when asked, gets preset colors and a preset
 * font from initColor. The copy constructor duplicates the base values and all seven fields, and
 * apply overwrites the seven fields of an existing widget.
 */
package com.zentelin.launcherios.itemapp.widget;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;
import com.zentelin.launcherios.data.model.ItemWidget;
import com.zentelin.launcherios.data.model.widget.WidgetType;

@Entity
public class ItemWidgetBattery extends ItemWidget {
    @SerializedName("colorText")
    private int colorText;
    @SerializedName("color1")
    private int color1;
    @SerializedName("color2")
    private int color2;
    @SerializedName("color3")
    private int color3;
    @SerializedName("font")
    private String font;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("imBg")
    private String imBg;

    /**
     * Leaves every color at 0 and every string at null; use the four-argument form with true to
     * get the preset values.
     */
    public ItemWidgetBattery(int spanX, int spanY, String label) {
        super(System.currentTimeMillis(), spanX, spanY, label);
    }

    /**
     * With initColor false this gives the same result as the three-argument constructor.
     */
    public ItemWidgetBattery(int spanX, int spanY, String label, boolean initColor) {
        super(System.currentTimeMillis(), spanX, spanY, label);
        if (initColor) {
            initColor();
        }
    }

    public ItemWidgetBattery(@NonNull ItemWidgetBattery itemWidgetBattery) {
        super(itemWidgetBattery.getId(), itemWidgetBattery.getSpanX(), itemWidgetBattery.getSpanY(), itemWidgetBattery.getLabel());
        imBg = itemWidgetBattery.imBg;
        avatar = itemWidgetBattery.avatar;
        color1 = itemWidgetBattery.color1;
        color2 = itemWidgetBattery.color2;
        color3 = itemWidgetBattery.color3;
        colorText = itemWidgetBattery.colorText;
        font = itemWidgetBattery.font;
    }

    /**
     * Only the constructor calls this, so the explicit null assignments to imBg and avatar restate
     * the values those fields already hold.
     */
    private void initColor() {
        imBg = null;
        avatar = null;
        color1 = 0xF2F4F4F4;
        color2 = 0xffFFFFFF;
        color3 = 0xffFFFFFF;
        colorText = 0xFF333333;
        font = "IOS_1.otf";
    }

    /**
     * Copies the seven style fields into this instance but keeps its id, span and label.
     */
    public void apply(ItemWidgetBattery another) {
        imBg = another.imBg;
        avatar = another.avatar;
        color1 = another.color1;
        color2 = another.color2;
        color3 = another.color3;
        colorText = another.colorText;
        font = another.font;
    }

    public String getAvatar() {
        return avatar;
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

    public String getImBg() {
        return imBg;
    }

    @NonNull
    @Override
    public WidgetType getType() {
        return WidgetType.BATTERY;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    /**
     * A null here simply clears the background string; no check is made.
     */
    public void setImBg(String imBg) {
        this.imBg = imBg;
    }
}
