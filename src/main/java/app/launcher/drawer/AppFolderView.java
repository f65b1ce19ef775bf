/*
 * A launcher item view that holds a category name and the apps it groups, and shows a given bitmap
 * in the inherited icon view through Glide.
 */
package app.launcher.drawer;

import android.content.Context;
import android.graphics.Bitmap;

import app.dragview.LauncherItemView;

import com.bumptech.glide.Glide;
import com.zentelin.launcherios.data.model.ItemApplication;

import java.util.ArrayList;

public final class AppFolderView extends LauncherItemView {
    public String category;
    /**
     * SuggestGroupView assigns its own apps list here, so this is the same list object, not a
     * copy.
     */
    public ArrayList<ItemApplication> apps2;

    public String getCategory() {
        return category;
    }
    public ArrayList<ItemApplication> getArr() {
        return apps2;
    }

    public AppFolderView(Context context) {
        super(context);
    }

    public void setImage(Bitmap bitmap) {
        Glide.with(this.getContext()).load(bitmap).into(icon);
    }

}
