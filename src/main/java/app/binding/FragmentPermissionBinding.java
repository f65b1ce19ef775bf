/*
 * Gives typed access to the fragment_permission view tree. It holds a LinearLayout root with a
 * custom toolbar, an image and text pair, seven pairs of Active and Done text views, and a
 * FrameLayout ad slot. inflate creates the tree and passes it to bind. bind looks up all eighteen
 * children by id, stops at the first absent one, and passes them to the constructor, which only
 * stores them. Callers then read the public final fields and use getRoot as the screen's view.
 * Every child is required, so a layout that drops any of these ids fails at bind time instead of
 * later with a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zentelin.launcherios.ui.customViewInApp.ToolbarTitleLayout;

import ios.launcher.launcherios.iphone.R;

/**
 * View binding of layout/fragment_permission.
 */
public final class FragmentPermissionBinding implements ViewBinding {
    /**
     * Always the same object that bind received, narrowed to LinearLayout.
     */
    public final LinearLayout rootView;
    /**
     * ToolbarTitleLayout is a view class of the app itself. If the view under the toolbar id is of
     * another class, the assignment in bind throws ClassCastException rather than
     * NullPointerException.
     */
    public final ToolbarTitleLayout toolbar;
    public final ImageView ivAccessibility;
    public final TextView tvAccessibility;
    /**
     * From here the fields come in Active/Done pairs that share a suffix. bind checks them in this
     * same order, so the exception names the first missing view in declaration order.
     */
    public final TextView tvActiveAllDisplay;
    public final TextView tvDoneAllDisplay;
    public final TextView tvActiveModify;
    public final TextView tvDoneModify;
    public final TextView tvActiveDisturb;
    public final TextView tvDoneDisturb;
    public final TextView tvActiveAccessibility;
    public final TextView tvDoneAccessibility;
    public final TextView tvActiveNotification;
    public final TextView tvDoneNotification;
    public final TextView tvActiveBluetooth;
    public final TextView tvDoneBluetooth;
    public final TextView tvActiveFlash;
    public final TextView tvDoneFlash;
    /**
     * Checked last by bind, so it is reported missing only when every view declared above it is
     * present.
     */
    public final FrameLayout frAds;

    /**
     * The argument order must match the order in which bind passes them. Most of them are
     * TextView, so swapping two compiles silently and mixes up the fields.
     */
    public FragmentPermissionBinding(LinearLayout rootView, ToolbarTitleLayout toolbar, ImageView ivAccessibility, TextView tvAccessibility, TextView tvActiveAllDisplay, TextView tvDoneAllDisplay, TextView tvActiveModify, TextView tvDoneModify, TextView tvActiveDisturb, TextView tvDoneDisturb, TextView tvActiveAccessibility, TextView tvDoneAccessibility, TextView tvActiveNotification, TextView tvDoneNotification, TextView tvActiveBluetooth, TextView tvDoneBluetooth, TextView tvActiveFlash, TextView tvDoneFlash, FrameLayout frAds) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.ivAccessibility = ivAccessibility;
        this.tvAccessibility = tvAccessibility;
        this.tvActiveAllDisplay = tvActiveAllDisplay;
        this.tvDoneAllDisplay = tvDoneAllDisplay;
        this.tvActiveModify = tvActiveModify;
        this.tvDoneModify = tvDoneModify;
        this.tvActiveDisturb = tvActiveDisturb;
        this.tvDoneDisturb = tvDoneDisturb;
        this.tvActiveAccessibility = tvActiveAccessibility;
        this.tvDoneAccessibility = tvDoneAccessibility;
        this.tvActiveNotification = tvActiveNotification;
        this.tvDoneNotification = tvDoneNotification;
        this.tvActiveBluetooth = tvActiveBluetooth;
        this.tvDoneBluetooth = tvDoneBluetooth;
        this.tvActiveFlash = tvActiveFlash;
        this.tvDoneFlash = tvDoneFlash;
        this.frAds = frAds;
    }

    /**
     * Inflates against parent for correct layout params without attaching, then attaches by hand
     * when asked. A null parent with attachToParent true fails at addView.
     */
    public static FragmentPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Repeats the same lookup-and-check step eighteen times, and each step builds its message
     * inline from the resource name of the absent id. For example, a layout without tvDoneFlash
     * fails only after the sixteen earlier views were found.
     */
    public static FragmentPermissionBinding bind(View root) {
        // findChildViewById searches the views below root, not root itself. A null result means no
        // view with this id sits beneath the root.
        ToolbarTitleLayout toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
        if (toolbar == null) {
            // getResourceName turns the int id into its full resource name, so the message names
            // the view instead of showing a bare number.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.toolbar)));
        }
        ImageView ivAccessibility = ViewBindings.findChildViewById(root, R.id.ivAccessibility);
        if (ivAccessibility == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.ivAccessibility)));
        }
        TextView tvAccessibility = ViewBindings.findChildViewById(root, R.id.tvAccessibility);
        if (tvAccessibility == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tvAccessibility)));
        }
        TextView tvActiveAllDisplay = ViewBindings.findChildViewById(root, R.id.tvActiveAllDisplay);
        if (tvActiveAllDisplay == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tvActiveAllDisplay)));
        }
        TextView tvDoneAllDisplay = ViewBindings.findChildViewById(root, R.id.tvDoneAllDisplay);
        if (tvDoneAllDisplay == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tvDoneAllDisplay)));
        }
        TextView tvActiveModify = ViewBindings.findChildViewById(root, R.id.tvActiveModify);
        if (tvActiveModify == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tvActiveModify)));
        }
        TextView tvDoneModify = ViewBindings.findChildViewById(root, R.id.tvDoneModify);
        if (tvDoneModify == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tvDoneModify)));
        }
        TextView tvActiveDisturb = ViewBindings.findChildViewById(root, R.id.tvActiveDisturb);
        if (tvActiveDisturb == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tvActiveDisturb)));
        }
        TextView tvDoneDisturb = ViewBindings.findChildViewById(root, R.id.tvDoneDisturb);
        if (tvDoneDisturb == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tvDoneDisturb)));
        }
        TextView tvActiveAccessibility = ViewBindings.findChildViewById(root, R.id.tvActiveAccessibility);
        if (tvActiveAccessibility == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tvActiveAccessibility)));
        }
        TextView tvDoneAccessibility = ViewBindings.findChildViewById(root, R.id.tvDoneAccessibility);
        if (tvDoneAccessibility == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tvDoneAccessibility)));
        }
        TextView tvActiveNotification = ViewBindings.findChildViewById(root, R.id.tvActiveNotification);
        if (tvActiveNotification == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tvActiveNotification)));
        }
        TextView tvDoneNotification = ViewBindings.findChildViewById(root, R.id.tvDoneNotification);
        if (tvDoneNotification == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tvDoneNotification)));
        }
        TextView tvActiveBluetooth = ViewBindings.findChildViewById(root, R.id.tvActiveBluetooth);
        if (tvActiveBluetooth == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tvActiveBluetooth)));
        }
        TextView tvDoneBluetooth = ViewBindings.findChildViewById(root, R.id.tvDoneBluetooth);
        if (tvDoneBluetooth == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tvDoneBluetooth)));
        }
        TextView tvActiveFlash = ViewBindings.findChildViewById(root, R.id.tvActiveFlash);
        if (tvActiveFlash == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tvActiveFlash)));
        }
        TextView tvDoneFlash = ViewBindings.findChildViewById(root, R.id.tvDoneFlash);
        if (tvDoneFlash == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tvDoneFlash)));
        }
        FrameLayout frAds = ViewBindings.findChildViewById(root, R.id.frAds);
        if (frAds == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.frAds)));
        }
        // The cast assumes the root is a LinearLayout, matching the field type. A layout with
        // another root throws ClassCastException here even though all eighteen children were
        // found.
        return new FragmentPermissionBinding((LinearLayout) root, toolbar, ivAccessibility, tvAccessibility, tvActiveAllDisplay, tvDoneAllDisplay, tvActiveModify, tvDoneModify, tvActiveDisturb, tvDoneDisturb, tvActiveAccessibility, tvDoneAccessibility, tvActiveNotification, tvDoneNotification, tvActiveBluetooth, tvDoneBluetooth, tvActiveFlash, tvDoneFlash, frAds);
    }

    /**
     * Declared to return only View, so callers that need LinearLayout members read rootView
     * instead.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
