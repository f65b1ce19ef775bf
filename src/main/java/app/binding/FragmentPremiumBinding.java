/*
 * Wraps the fragment_premium view tree, whose root is a ScrollView. It keeps final references to a
 * close image, two RecyclerViews, a trial text, two button-like TextViews and two policy texts.
 * inflate builds the tree and calls bind. bind looks up each id, reports the first absent one
 * through missing, and hands the found views to the constructor, which only stores them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ios.launcher.launcherios.iphone.R;

/**
 * Binds fragment_premium: close, feature and pack lists, trial and buy buttons, policy texts.
 */
public final class FragmentPremiumBinding implements ViewBinding {

    public final ScrollView rootView;
    public final ImageView imgClose;
    public final RecyclerView rcvFeature;
    public final RecyclerView rcvPack;
    public final TextView tvTrialSubContent;
    /**
     * Both buttons are plain TextView fields, so only TextView members are reachable through them
     * without a cast.
     */
    public final TextView btnTrial;
    public final TextView btnBuy;
    public final TextView tvPolicy;
    public final TextView tvSubsPolicy;

    /**
     * Arguments are taken in the same order bind finds them. Five share the TextView type, so a
     * swapped argument would still compile.
     */
    public FragmentPremiumBinding(ScrollView rootView, ImageView imgClose, RecyclerView rcvFeature, RecyclerView rcvPack, TextView tvTrialSubContent, TextView btnTrial, TextView btnBuy, TextView tvPolicy, TextView tvSubsPolicy) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.rcvFeature = rcvFeature;
        this.rcvPack = rcvPack;
        this.tvTrialSubContent = tvTrialSubContent;
        this.btnTrial = btnTrial;
        this.btnBuy = btnBuy;
        this.tvPolicy = tvPolicy;
        this.tvSubsPolicy = tvSubsPolicy;
    }

    /**
     * Inflates with the parent for layout params but attaches only when asked. parent must be
     * non-null if attachToParent is true.
     */
    public static FragmentPremiumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_premium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view that is missing. */
    public static FragmentPremiumBinding bind(View rootView) {
        // One id variable serves each lookup and its failure branch, so the message always names
        // the view just searched for.
        int id;
        id = R.id.imgClose;
        ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
        if (imgClose == null) {
            throw missing(rootView, id);
        }
        id = R.id.rcvFeature;
        RecyclerView rcvFeature = ViewBindings.findChildViewById(rootView, id);
        if (rcvFeature == null) {
            throw missing(rootView, id);
        }
        id = R.id.rcvPack;
        RecyclerView rcvPack = ViewBindings.findChildViewById(rootView, id);
        if (rcvPack == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvTrialSubContent;
        TextView tvTrialSubContent = ViewBindings.findChildViewById(rootView, id);
        if (tvTrialSubContent == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnTrial;
        TextView btnTrial = ViewBindings.findChildViewById(rootView, id);
        if (btnTrial == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnBuy;
        TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
        if (btnBuy == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvPolicy;
        TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
        if (tvPolicy == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvSubsPolicy;
        TextView tvSubsPolicy = ViewBindings.findChildViewById(rootView, id);
        if (tvSubsPolicy == null) {
            throw missing(rootView, id);
        }
        // The cast requires a ScrollView root; any other root throws ClassCastException after all
        // eight lookups succeed.
        return new FragmentPremiumBinding((ScrollView) rootView, imgClose, rcvFeature, rcvPack, tvTrialSubContent, btnTrial, btnBuy, tvPolicy, tvSubsPolicy);
    }

    /**
     * Builds the exception without throwing it. Each caller writes throw missing(...), so the
     * compiler sees that every failing branch ends there.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Narrows the return type to ScrollView, so callers get scroll methods without a cast.
     */
    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
