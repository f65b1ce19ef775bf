/*
 * Holds the navigation setting screen's toolbar, preview image, radio group and native ad slot.
 * inflate builds the layout without attaching, optionally adds it to the parent and hands it to
 * bind; bind alone wraps a tree built elsewhere. Lookups run toolbar, image, radio group, ad slot,
 * so when several views are absent the exception names the earliest in that order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zentelin.launcherios.ui.customViewInApp.ToolbarTitleLayout;

import ios.launcher.launcherios.iphone.R;

/**
 * View binding of layout/setting_navigation.
 */
public final class SettingNavigationBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ToolbarTitleLayout toolbar;
    public final AppCompatImageView imgNavigation;
    public final RadioGroup rgNavigation;
    public final FrameLayout flAdsNative;

    public SettingNavigationBinding(LinearLayout rootView, ToolbarTitleLayout toolbar, AppCompatImageView imgNavigation, RadioGroup rgNavigation, FrameLayout flAdsNative) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.imgNavigation = imgNavigation;
        this.rgNavigation = rgNavigation;
        this.flAdsNative = flAdsNative;
    }

    public static SettingNavigationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater derive the root's layout params from
        // it; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.setting_navigation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingNavigationBinding bind(View root) {
        // A missing view throws NullPointerException carrying the id's resource name instead of
        // producing a partial binding.
        ToolbarTitleLayout toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.toolbar)));
        }
        AppCompatImageView imgNavigation = ViewBindings.findChildViewById(root, R.id.imgNavigation);
        if (imgNavigation == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.imgNavigation)));
        }
        RadioGroup rgNavigation = ViewBindings.findChildViewById(root, R.id.rgNavigation);
        if (rgNavigation == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.rgNavigation)));
        }
        FrameLayout flAdsNative = ViewBindings.findChildViewById(root, R.id.flAdsNative);
        if (flAdsNative == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.flAdsNative)));
        }
        // The cast requires the root to be a LinearLayout; any other type throws
        // ClassCastException after all four lookups succeed.
        return new SettingNavigationBinding((LinearLayout) root, toolbar, imgNavigation, rgNavigation, flAdsNative);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
