/*
 * Turns the app-library fragment layout into typed references: a toolbar, a category
 * ConstraintLayout, the app RecyclerView and a FrameLayout. inflate always inflates detached, adds
 * the root itself when asked, and then calls bind. bind searches the tree for every id and throws
 * on the first one that is absent, so a returned binding never holds null views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zentelin.launcherios.ui.customViewInApp.ToolbarTitleLayout;

import ios.launcher.launcherios.iphone.R;

/**
 * View binding of layout/fragment_app_library.
 */
public final class FragmentAppLibraryBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ToolbarTitleLayout toolbar;
    public final ConstraintLayout clCategory;
    public final RecyclerView rcvApps;
    public final FrameLayout flAdsNative;

    public FragmentAppLibraryBinding(LinearLayout rootView, ToolbarTitleLayout toolbar, ConstraintLayout clCategory, RecyclerView rcvApps, FrameLayout flAdsNative) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.clCategory = clCategory;
        this.rcvApps = rcvApps;
        this.flAdsNative = flAdsNative;
    }

    public static FragmentAppLibraryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation hands back the layout's root, so bind works on the fragment's tree
        // rather than on parent.
        View root = inflater.inflate(R.layout.fragment_app_library, parent, false);
        if (attachToParent) {
            // Adding here attaches the same tree the binding points to; a null parent with
            // attachToParent true throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAppLibraryBinding bind(View root) {
        ToolbarTitleLayout toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
        if (toolbar == null) {
            // findChildViewById searches only below root, so the root itself never matches; the
            // error names the missing id by its resource name.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.toolbar)));
        }
        ConstraintLayout clCategory = ViewBindings.findChildViewById(root, R.id.clCategory);
        if (clCategory == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.clCategory)));
        }
        RecyclerView rcvApps = ViewBindings.findChildViewById(root, R.id.rcvApps);
        if (rcvApps == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.rcvApps)));
        }
        FrameLayout flAdsNative = ViewBindings.findChildViewById(root, R.id.flAdsNative);
        if (flAdsNative == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.flAdsNative)));
        }
        // Casting root assumes the layout's top view is a LinearLayout.
        return new FragmentAppLibraryBinding((LinearLayout) root, toolbar, clCategory, rcvApps, flAdsNative);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
