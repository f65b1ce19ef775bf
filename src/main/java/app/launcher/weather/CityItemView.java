/*
 * A single-line text row whose text size and padding scale with the screen width. setNameCity
 * keeps the ItemTimeShow it shows, so getItemTimeShow returns exactly what the row displays.
 */
package app.launcher.weather;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import android.widget.TextView;
import com.zentelin.launcherios.widget.W_clock.item.ItemTimeShow;

/**
 * One city row of the world-clock card: shows "shortname, nameCountry" of its city.
 */
public final class CityItemView extends TextView {
    private ItemTimeShow itemTimeShow;

    public CityItemView(Context context) {
        super(context);
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        setTextColor(Color.parseColor("#e6a651"));
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is 4% of the width in pixels, e.g.
        // 43.2 px at 1080.
        setTextSize(0, (widthPixels * 4f) / 100);
        setGravity(Gravity.CENTER_VERTICAL);
        setSingleLine();
        // The side padding is 4.4% of the width, e.g. 47 px at 1080 (47.52 truncated).
        int pad = (int) ((4.4f * widthPixels) / 100);
        setPadding(pad, 0, pad, 0);
    }

    public ItemTimeShow getItemTimeShow() {
        return itemTimeShow;
    }

    public void setNameCity(ItemTimeShow itemTimeShow) {
        this.itemTimeShow = itemTimeShow;
        // null clears both the stored item and the text.
        setText(itemTimeShow == null ? "" : itemTimeShow.shortname + ", " + itemTimeShow.nameCountry);
    }
}
