/*
 * Holds typed references to the views of fragment_setting_app so a fragment can reach them without
 * repeated lookups. inflate builds the tree and always finishes through bind. bind looks up each
 * child by id and fails at once if any is absent, and it requires the root itself to be a
 * LinearLayout. getRoot returns that root to satisfy the ViewBinding contract.
 */
package com.zentelin.launcherios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zentelin.launcherios.ui.customViewInApp.ToolbarTitleLayout;

import ios.launcher.launcherios.iphone.R;

/**
 * View binding of layout/fragment_setting_app.
 */
public final class FragmentSettingAppBinding implements ViewBinding {
    /**
     * Set from the view passed to bind, so it is always the inflated root and never a child.
     */
    public final LinearLayout rootView;
    public final ToolbarTitleLayout toolbar;
    public final ImageView iconSize;
    public final TextView tvNameApp;
    public final SeekBar seekbarIcon;
    public final SeekBar seekbarLabel;
    public final ConstraintLayout clNavigation;
    public final TextView tvStateNavigation;
    public final FrameLayout flAdsNative;

    /**
     * The constructor only stores what it is given and checks nothing; bind is the path that
     * guarantees every reference is non-null.
     */
    public FragmentSettingAppBinding(LinearLayout rootView, ToolbarTitleLayout toolbar, ImageView iconSize, TextView tvNameApp, SeekBar seekbarIcon, SeekBar seekbarLabel, ConstraintLayout clNavigation, TextView tvStateNavigation, FrameLayout flAdsNative) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.iconSize = iconSize;
        this.tvNameApp = tvNameApp;
        this.seekbarIcon = seekbarIcon;
        this.seekbarLabel = seekbarLabel;
        this.clNavigation = clNavigation;
        this.tvStateNavigation = tvStateNavigation;
        this.flAdsNative = flAdsNative;
    }

    /**
     * The view is inflated with attach set to false and added by hand afterwards. A null parent
     * with attachToParent true therefore fails at addView.
     */
    public static FragmentSettingAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater generate layout params for the root even though it is
        // not attached yet.
        View root = inflater.inflate(R.layout.fragment_setting_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required, and the lookups run in a fixed order. The first id that is missing
     * throws a NullPointerException, so a layout variant lacking any of these views cannot be
     * bound at all.
     */
    public static FragmentSettingAppBinding bind(View root) {
        ToolbarTitleLayout toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
        if (toolbar == null) {
            // getResourceName puts the full package:type/entry name of the missing id into the
            // message.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.toolbar)));
        }
        ImageView iconSize = ViewBindings.findChildViewById(root, R.id.iconSize);
        if (iconSize == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.iconSize)));
        }
        TextView tvNameApp = ViewBindings.findChildViewById(root, R.id.tvNameApp);
        if (tvNameApp == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tvNameApp)));
        }
        SeekBar seekbarIcon = ViewBindings.findChildViewById(root, R.id.seekbarIcon);
        if (seekbarIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.seekbarIcon)));
        }
        SeekBar seekbarLabel = ViewBindings.findChildViewById(root, R.id.seekbarLabel);
        if (seekbarLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.seekbarLabel)));
        }
        ConstraintLayout clNavigation = ViewBindings.findChildViewById(root, R.id.clNavigation);
        if (clNavigation == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.clNavigation)));
        }
        TextView tvStateNavigation = ViewBindings.findChildViewById(root, R.id.tvStateNavigation);
        if (tvStateNavigation == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tvStateNavigation)));
        }
        FrameLayout flAdsNative = ViewBindings.findChildViewById(root, R.id.flAdsNative);
        if (flAdsNative == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.flAdsNative)));
        }
        // The cast throws ClassCastException unless root is a LinearLayout. Callers must pass the
        // layout's own root, not a child or a wrapper.
        return new FragmentSettingAppBinding((LinearLayout) root, toolbar, iconSize, tvNameApp, seekbarIcon, seekbarLabel, clNavigation, tvStateNavigation, flAdsNative);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
