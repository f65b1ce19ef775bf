/*
 * Binds the fragment_wallpaper_preview tree. It holds a LinearLayout root, a custom toolbar, a
 * native ad FrameLayout and two included sections, each wrapped in its own PreviewCardBinding.
 * bind finds the toolbar and ad slot and then the two include roots, in that order. Each include
 * root is handed to PreviewCardBinding.bind before the next id is searched, so the nested bindings
 * are built inside this one and stored with it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zentelin.launcherios.ui.customViewInApp.ToolbarTitleLayout;

import ios.launcher.launcherios.iphone.R;

/**
 * Binds fragment_wallpaper_preview: the lock and home previews, the toolbar and the ad slot.
 */
public final class FragmentWallpaperPreviewBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final ToolbarTitleLayout toolbar;
    public final FrameLayout flAdsNative;
    /**
     * Unlike the other fields, these two hold nested bindings, not views. Their own views are
     * reached through them, for example iclLockScreen.getRoot().
     */
    public final PreviewCardBinding iclLockScreen;
    public final PreviewCardBinding iclDemoApps;

    /**
     * Only stores its arguments; the two cards must already be bound before this runs.
     */
    public FragmentWallpaperPreviewBinding(LinearLayout rootView, ToolbarTitleLayout toolbar, FrameLayout flAdsNative, PreviewCardBinding iclLockScreen, PreviewCardBinding iclDemoApps) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.flAdsNative = flAdsNative;
        this.iclLockScreen = iclLockScreen;
        this.iclDemoApps = iclDemoApps;
    }

    /**
     * Inflates with parent for layout params only, then attaches if asked; attaching requires a
     * non-null parent.
     */
    public static FragmentWallpaperPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_wallpaper_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view that is missing. */
    public static FragmentWallpaperPreviewBinding bind(View rootView) {
        int id;
        id = R.id.toolbar;
        ToolbarTitleLayout toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw missing(rootView, id);
        }
        id = R.id.flAdsNative;
        FrameLayout flAdsNative = ViewBindings.findChildViewById(rootView, id);
        if (flAdsNative == null) {
            throw missing(rootView, id);
        }
        id = R.id.iclLockScreen;
        // Looked up as a plain View because only its presence is checked here; the typed work is
        // left to PreviewCardBinding.bind.
        View iclLockScreenView = ViewBindings.findChildViewById(rootView, id);
        if (iclLockScreenView == null) {
            throw missing(rootView, id);
        }
        // The lock-screen card is bound before iclDemoApps is even searched, so whatever
        // PreviewCardBinding.bind does for this card happens first.
        PreviewCardBinding iclLockScreen = PreviewCardBinding.bind(iclLockScreenView);
        id = R.id.iclDemoApps;
        View iclDemoAppsView = ViewBindings.findChildViewById(rootView, id);
        if (iclDemoAppsView == null) {
            throw missing(rootView, id);
        }
        PreviewCardBinding iclDemoApps = PreviewCardBinding.bind(iclDemoAppsView);
        // The cast requires a LinearLayout root and throws ClassCastException otherwise, after
        // both cards were already bound.
        return new FragmentWallpaperPreviewBinding((LinearLayout) rootView, toolbar, flAdsNative, iclLockScreen, iclDemoApps);
    }

    /**
     * Builds the exception for the caller to throw, naming the id's resource.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
