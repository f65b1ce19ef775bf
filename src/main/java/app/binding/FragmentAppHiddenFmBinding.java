/*
 * Inflates one fragment layout and pulls out the views the fragment uses. inflate builds the tree,
 * adds it to the parent if asked, then hands it to bind. bind looks up each required id and fails
 * at once when one is missing. The result keeps direct references, so later code skips repeated
 * lookups.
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
 * View binding of layout/fragment_app_hidden_fm.
 */
public final class FragmentAppHiddenFmBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ToolbarTitleLayout toolbar;
    public final RecyclerView rcvHiddenApps;
    public final FrameLayout flAdsNative;

    public FragmentAppHiddenFmBinding(LinearLayout rootView, ToolbarTitleLayout toolbar, RecyclerView rcvHiddenApps, FrameLayout flAdsNative) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.rcvHiddenApps = rcvHiddenApps;
        this.flAdsNative = flAdsNative;
    }

    public static FragmentAppHiddenFmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root instead of the parent, which
        // is the view bind needs.
        View root = inflater.inflate(R.layout.fragment_app_hidden_fm, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAppHiddenFmBinding bind(View root) {
        ToolbarTitleLayout toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
        if (toolbar == null) {
            // The message carries the full resource name of the missing id; lookups run in field
            // order, so the first missing view is the one reported.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.toolbar)));
        }
        RecyclerView rcvHiddenApps = ViewBindings.findChildViewById(root, R.id.rcvHiddenApps);
        if (rcvHiddenApps == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.rcvHiddenApps)));
        }
        FrameLayout flAdsNative = ViewBindings.findChildViewById(root, R.id.flAdsNative);
        if (flAdsNative == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.flAdsNative)));
        }
        // The layout's root must be a LinearLayout or this cast throws.
        return new FragmentAppHiddenFmBinding((LinearLayout) root, toolbar, rcvHiddenApps, flAdsNative);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
