/*
 * Bundles the views of one change-icon list row: a background, a divider, a title, a next arrow
 * and a reset control made of a container, an icon and a label. There is no inflate or bind here,
 * so whoever creates it has already found the views and passes them to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/item_app_change_icon; AppIconAdapter looks the views up.
 */
public final class ItemIconBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout clBackground;
    public final View divider;
    public final ImageView icNext;
    public final AppCompatImageView imvBackground;
    public final ImageView ivReset;
    public final LinearLayout llReset;
    public final TextView tvReset;
    public final TextView tvTitle;

    /**
     * Stores the references as given, with no null or type checks; getRoot returns the first one.
     */
    public ItemIconBinding(ConstraintLayout rootView, ConstraintLayout clBackground, View divider, ImageView icNext, AppCompatImageView imvBackground, ImageView ivReset, LinearLayout llReset, TextView tvReset, TextView tvTitle) {
        this.rootView = rootView;
        this.clBackground = clBackground;
        this.divider = divider;
        this.icNext = icNext;
        this.imvBackground = imvBackground;
        this.ivReset = ivReset;
        this.llReset = llReset;
        this.tvReset = tvReset;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
