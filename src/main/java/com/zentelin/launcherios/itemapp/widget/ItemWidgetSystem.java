/*
 * Widget entry tied to a package string, with a background colour and a flag for whether the
 * background is shown; unlike the photo and weather entries, it passes a fixed -1 rather than the
 * current time as the first ItemWidget argument.
 */
package com.zentelin.launcherios.itemapp.widget;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;
import com.zentelin.launcherios.data.model.ItemWidget;
import com.zentelin.launcherios.data.model.widget.WidgetType;

@Entity
public class ItemWidgetSystem extends ItemWidget {
    /**
     * Stays null until setPkg is called.
     */
    @SerializedName("pkg")
    private String pkg;
    @SerializedName("colorBg")
    private int colorBg = Color.parseColor("#30111111");
    @SerializedName("showBg")
    private boolean showBg = true;

    public ItemWidgetSystem(int x, int y, String pos) {
        super(-1L, x, y, pos);
    }

    @NonNull
    @Override
    public WidgetType getType() {
        return WidgetType.SYSTEM;
    }

    public int getColorBg() {
        return colorBg;
    }

    public void setColorBg(int colorBg) {
        this.colorBg = colorBg;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public boolean isShowBg() {
        return showBg;
    }

    public void setShowBg(boolean showBg) {
        this.showBg = showBg;
    }
}
