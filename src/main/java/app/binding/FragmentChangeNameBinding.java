/*
 * Inflates the change-name fragment layout and binds its ad container, app list and toolbar under
 * a LinearLayoutCompat root. The inflate method optionally attaches the result to the parent, then
 * checks each required child in order and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentelin.launcherios.ui.customViewInApp.ToolbarTitleLayout;

import ios.launcher.launcherios.iphone.R;

public final class FragmentChangeNameBinding implements ViewBinding {

    public final LinearLayoutCompat rootView;

    public final FrameLayout adsContainer;

    public final RecyclerView appList;

    public final ToolbarTitleLayout toolbar;

    public FragmentChangeNameBinding(LinearLayoutCompat linearLayoutCompat, FrameLayout frameLayout, RecyclerView recyclerView, ToolbarTitleLayout toolbarTitleLayout) {
        this.rootView = linearLayoutCompat;
        this.adsContainer = frameLayout;
        this.appList = recyclerView;
        this.toolbar = toolbarTitleLayout;
    }

    /**
     * When z is true, viewGroup must be non-null, because addView is called on it directly.
     */
    public static FragmentChangeNameBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_change_name, viewGroup, false);
        if (z) {
            // Attaching happens before any lookup, so if a later lookup throws, the inflated view
            // stays in the parent.
            viewGroup.addView(inflate);
        }
        // Unlike the sibling bindings, i starts as flAdsNative and is reassigned only in the
        // failure branches; that still leaves it naming the view that was not found.
        int i = R.id.flAdsNative;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.flAdsNative);
        if (frameLayout != null) {
            // llBody must be present, but it is only checked, not kept in the binding.
            if (((LinearLayoutCompat) ViewBindings.findChildViewById(inflate, R.id.llBody)) != null) {
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rcvApp);
                if (recyclerView != null) {
                    ToolbarTitleLayout toolbarTitleLayout = (ToolbarTitleLayout) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                    if (toolbarTitleLayout != null) {
                        return new FragmentChangeNameBinding((LinearLayoutCompat) inflate, frameLayout, recyclerView, toolbarTitleLayout);
                    }
                    // Reached only when rcvApp was found but the toolbar was not.
                    i = R.id.toolbar;
                } else {
                    i = R.id.rcvApp;
                }
            } else {
                i = R.id.llBody;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
