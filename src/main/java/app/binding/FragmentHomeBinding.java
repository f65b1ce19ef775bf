/*
 * Binds the home fragment's layout: two FrameLayouts and three RecyclerViews under a LinearLayout
 * root. inflate never lets the inflater attach; it adds the new tree to parent itself when asked,
 * then delegates to bind. bind resolves each id in turn and stops with an exception at the first
 * one missing, so callers can use every field without null checks.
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

import ios.launcher.launcherios.iphone.R;

/**
 * View binding of layout/fragment_home.
 */
public final class FragmentHomeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout flAdsNative;
    public final RecyclerView rcvDefault;
    public final RecyclerView rcvCustom;
    public final RecyclerView rcvSetting;
    public final FrameLayout frBanner;

    public FragmentHomeBinding(LinearLayout rootView, FrameLayout flAdsNative, RecyclerView rcvDefault, RecyclerView rcvCustom, RecyclerView rcvSetting, FrameLayout frBanner) {
        this.rootView = rootView;
        this.flAdsNative = flAdsNative;
        this.rcvDefault = rcvDefault;
        this.rcvCustom = rcvCustom;
        this.rcvSetting = rcvSetting;
        this.frBanner = frBanner;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding below means the returned view is always this layout's
        // root, whatever attachToParent is.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHomeBinding bind(View root) {
        // Only descendants of root are searched; a miss throws NullPointerException naming the id,
        // and with several missing it is the first of the five in this order.
        FrameLayout flAdsNative = ViewBindings.findChildViewById(root, R.id.flAdsNative);
        if (flAdsNative == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.flAdsNative)));
        }
        RecyclerView rcvDefault = ViewBindings.findChildViewById(root, R.id.rcvDefault);
        if (rcvDefault == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.rcvDefault)));
        }
        RecyclerView rcvCustom = ViewBindings.findChildViewById(root, R.id.rcvCustom);
        if (rcvCustom == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.rcvCustom)));
        }
        RecyclerView rcvSetting = ViewBindings.findChildViewById(root, R.id.rcvSetting);
        if (rcvSetting == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.rcvSetting)));
        }
        FrameLayout frBanner = ViewBindings.findChildViewById(root, R.id.frBanner);
        if (frBanner == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.frBanner)));
        }
        // root is cast without a check; a different top-level view type throws ClassCastException
        // here.
        return new FragmentHomeBinding((LinearLayout) root, flAdsNative, rcvDefault, rcvCustom, rcvSetting, frBanner);
    }

    @Override
    public View getRoot() {
        // The same root that bind received, whether or not it was attached to parent.
        return rootView;
    }
}
