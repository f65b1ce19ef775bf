/*
 * Holds the wallpaper screen's views and provides two ways to get them. inflate builds the layout
 * detached, adds it to the parent when asked and passes the tree to bind; bind checks six ids in
 * order (toolbar, preview list, the two current labels, the add-new text, the ad slot) and throws
 * at the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zentelin.launcherios.ui.customViewInApp.ToolbarTitleLayout;

import ios.launcher.launcherios.iphone.R;

/**
 * Binds fragment_wallpaper: the carousel of wallpaper pairs, the current/set-current labels, add new, the ad slot.
 */
public final class WallpaperFmBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final ToolbarTitleLayout toolbar;
    public final RecyclerView rcvPreview;
    public final TextView tvCurrent;
    public final TextView tvSetCurrent;
    public final TextView tvAddNewWallpaper;
    public final FrameLayout flAdsNative;

    public WallpaperFmBinding(LinearLayout rootView, ToolbarTitleLayout toolbar, RecyclerView rcvPreview, TextView tvCurrent, TextView tvSetCurrent, TextView tvAddNewWallpaper, FrameLayout flAdsNative) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.rcvPreview = rcvPreview;
        this.tvCurrent = tvCurrent;
        this.tvSetCurrent = tvSetCurrent;
        this.tvAddNewWallpaper = tvAddNewWallpaper;
        this.flAdsNative = flAdsNative;
    }

    public static WallpaperFmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach is false here so only the explicit addView below attaches the root, and only
        // once; a null parent works only when attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_wallpaper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view that is missing. */
    public static WallpaperFmBinding bind(View rootView) {
        // Reassigned before each lookup, so the helper always receives the id that was just
        // searched.
        int id;
        id = R.id.toolbar;
        ToolbarTitleLayout toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw missing(rootView, id);
        }
        id = R.id.rcvPreview;
        RecyclerView rcvPreview = ViewBindings.findChildViewById(rootView, id);
        if (rcvPreview == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvCurrent;
        TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
        if (tvCurrent == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvSetCurrent;
        TextView tvSetCurrent = ViewBindings.findChildViewById(rootView, id);
        if (tvSetCurrent == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvAddNewWallpaper;
        TextView tvAddNewWallpaper = ViewBindings.findChildViewById(rootView, id);
        if (tvAddNewWallpaper == null) {
            throw missing(rootView, id);
        }
        id = R.id.flAdsNative;
        FrameLayout flAdsNative = ViewBindings.findChildViewById(rootView, id);
        if (flAdsNative == null) {
            throw missing(rootView, id);
        }
        // Reached only when all six views exist; the root must still be a LinearLayout or the cast
        // throws.
        return new WallpaperFmBinding((LinearLayout) rootView, toolbar, rcvPreview, tvCurrent, tvSetCurrent, tvAddNewWallpaper, flAdsNative);
    }

    /**
     * Builds but does not throw the exception, so each caller writes throw missing(...) and the
     * compiler sees that branch end.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Covariant return: callers get the LinearLayout type without casting.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
