/*
 * Holds three views of one placement row, fixed at construction: the root LinearLayout, which
 * getRoot returns as ViewBinding requires, the detail content layout and the dropdown icon.
 */
package app.viewbinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Views of layout setting_placement_item_layout that PlacementAdapter binds and PlacementItemView toggles.
 */
public final class PlacementItemBinding implements ViewBinding {
    public final LinearLayout root;

    public final LinearLayout detailContent;

    public final ImageView dropdownIcon;

    public PlacementItemBinding(LinearLayout root, LinearLayout detailContent, ImageView dropdownIcon) {
        this.root = root;
        this.detailContent = detailContent;
        this.dropdownIcon = dropdownIcon;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
