/*
 * Pairs a preview card's background image with its custom label and offers two ways in: inflate
 * builds the lock screen layout and passes it to bind, while bind alone accepts any tree holding
 * both ids, such as an included demo apps card. bind checks the image first, then the label.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ios.launcher.launcherios.iphone.R;

/**
 * Binds a wallpaper preview card (layout_preview_lock_screen or layout_preview_demo_apps, included): the image and its "custom" label.
 */
public final class PreviewCardBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final AppCompatImageView ivBg;
    public final TextView tvCustom;

    public PreviewCardBinding(RelativeLayout rootView, AppCompatImageView ivBg, TextView tvCustom) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.tvCustom = tvCustom;
    }

    public static PreviewCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates the lock screen layout; a demo apps card has to come in through bind
        // with its own tree.
        View root = inflater.inflate(R.layout.layout_preview_lock_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view that is missing. */
    public static PreviewCardBinding bind(View rootView) {
        // id always holds the id currently being looked up, so the exception built by missing
        // names exactly the view that failed.
        int id;
        id = R.id.ivBg;
        AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
        if (ivBg == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_custom;
        TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
        if (tvCustom == null) {
            throw missing(rootView, id);
        }
        // Fails with ClassCastException if the root is not a RelativeLayout.
        return new PreviewCardBinding((RelativeLayout) rootView, ivBg, tvCustom);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Narrows the return type to RelativeLayout, so callers need no cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
