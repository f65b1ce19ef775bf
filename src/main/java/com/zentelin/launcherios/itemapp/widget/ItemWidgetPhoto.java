/*
 * Keeps a list of photo strings plus a cursor and hands them out in rotation: addPhotos replaces
 * the whole list, and each getPhoto call moves the cursor forward before reading and wraps it back
 * to the start.
 */
package com.zentelin.launcherios.itemapp.widget;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;
import com.zentelin.launcherios.data.model.ItemWidget;
import com.zentelin.launcherios.data.model.widget.WidgetType;

import java.util.ArrayList;

@Entity
public class ItemWidgetPhoto extends ItemWidget {
    @SerializedName("arrPhoto")
    private final ArrayList<String> arrPhoto = new ArrayList<>();

    /**
     * Cursor into arrPhoto; it is a separate int field, unrelated to the String pos that the
     * constructor passes to ItemWidget.
     */
    @SerializedName("pos")
    private int pos;

    /**
     * Passes the current time in milliseconds as the first ItemWidget argument.
     */
    public ItemWidgetPhoto(int x, int y, String pos) {
        super(System.currentTimeMillis(), x, y, pos);
    }

    public void addPhotos(ArrayList<String> arrPhoto) {
        this.arrPhoto.clear();
        this.arrPhoto.addAll(arrPhoto);
    }

    public String getPhoto() {
        // An empty list returns an empty string and leaves the cursor unchanged.
        if (arrPhoto.size() == 0)
            return "";

        // The cursor advances before the read, so with three photos and pos 0 the calls return
        // indexes 1, 2, 0, 1…; with a single photo, pos becomes 1, wraps to 0, and index 0 is
        // returned each time.
        pos++;
        if (pos >= arrPhoto.size())
            pos = 0;
        return arrPhoto.get(pos);
    }

    /**
     * Returns the field itself, so changes the caller makes to this list change the widget's
     * photos.
     */
    public ArrayList<String> getArrPhoto() {
        return arrPhoto;
    }

    @NonNull
    @Override
    public WidgetType getType() {
        return WidgetType.PHOTO;
    }
}
