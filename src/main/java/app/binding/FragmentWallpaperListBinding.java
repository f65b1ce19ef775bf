/*
 * Maps the fragment_wallpaper_list tree, a LinearLayout root with a custom toolbar, a RecyclerView
 * and a FrameLayout ad slot, to final typed fields. inflate creates the tree and calls bind. bind
 * checks the three ids in order and throws for the first one that is absent, then the constructor
 * stores the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zentelin.launcherios.ui.customViewInApp.ToolbarTitleLayout;

import ios.launcher.launcherios.iphone.R;

/**
 * Binds fragment_wallpaper_list: the wallpaper grid and the banner slot.
 */
public final class FragmentWallpaperListBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final ToolbarTitleLayout toolbar;
    public final RecyclerView rvWallpaper;
    public final FrameLayout frAds;

    /**
     * Only stores its arguments. Nothing here checks for null, so direct callers must pass views
     * that bind would accept.
     */
    public FragmentWallpaperListBinding(LinearLayout rootView, ToolbarTitleLayout toolbar, RecyclerView rvWallpaper, FrameLayout frAds) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.rvWallpaper = rvWallpaper;
        this.frAds = frAds;
    }

    /**
     * Inflation uses parent only for layout params; adding to it happens afterwards and fails if
     * parent is null.
     */
    public static FragmentWallpaperListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_wallpaper_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view that is missing. */
    public static FragmentWallpaperListBinding bind(View rootView) {
        int id;
        id = R.id.toolbar;
        // If the view under the toolbar id is not a ToolbarTitleLayout, this assignment throws
        // ClassCastException.
        ToolbarTitleLayout toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw missing(rootView, id);
        }
        id = R.id.rvWallpaper;
        RecyclerView rvWallpaper = ViewBindings.findChildViewById(rootView, id);
        if (rvWallpaper == null) {
            throw missing(rootView, id);
        }
        id = R.id.frAds;
        FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
        if (frAds == null) {
            throw missing(rootView, id);
        }
        // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
        return new FragmentWallpaperListBinding((LinearLayout) rootView, toolbar, rvWallpaper, frAds);
    }

    /**
     * Creates, but does not throw, the exception naming the absent id's resource.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
