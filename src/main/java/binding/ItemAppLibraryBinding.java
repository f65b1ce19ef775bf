/*
 * Bundles the views of one app-library row so they are looked up once; the constructor only stores
 * what it is given, and getRoot returns the outer ConstraintLayout that a holder attaches.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/item_app_library; AppLibraryAdapter looks the views up.
 */
public final class ItemAppLibraryBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout clBackground;
    public final View divider;
    public final AppCompatImageView imvBackground;
    public final ImageView imvBackgroundEnd;
    public final TextView tvCategory;
    public final TextView tvTitle;

    /**
     * Arguments come in field order and nothing is checked, so a null view is stored as is and
     * fails only when it is used.
     */
    public ItemAppLibraryBinding(ConstraintLayout rootView, ConstraintLayout clBackground, View divider, AppCompatImageView imvBackground, ImageView imvBackgroundEnd, TextView tvCategory, TextView tvTitle) {
        this.rootView = rootView;
        this.clBackground = clBackground;
        this.divider = divider;
        this.imvBackground = imvBackground;
        this.imvBackgroundEnd = imvBackgroundEnd;
        this.tvCategory = tvCategory;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
