/*
 * Gives typed, final access to the fragment_wallpaper_lock tree. Under a RelativeLayout root it
 * holds a background image, cancel and done texts, two TextClocks, two LinearLayout containers and
 * a native ad FrameLayout. inflate builds the tree and passes it to bind. bind finds each child by
 * id in field order, throws through missing at the first absent one, and hands the eight views to
 * the constructor, which only stores them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ios.launcher.launcherios.iphone.R;

/**
 * Binds fragment_wallpaper_lock: the lock-screen editor.
 */
public final class FragmentWallpaperLockBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final AppCompatImageView ivBg;
    public final TextView tvCancel;
    public final TextView tvDone;
    /**
     * Both clocks are typed as TextClock. A plain TextView under either id makes bind throw
     * ClassCastException instead of NullPointerException.
     */
    public final TextClock tvDate;
    public final TextClock tvTime;
    public final LinearLayout llWidget;
    public final LinearLayout llGallery;
    public final FrameLayout flAdsNative;

    /**
     * Parameter order mirrors bind's lookup order. Two TextClocks and two LinearLayouts sit side
     * by side, so a swap would compile unnoticed.
     */
    public FragmentWallpaperLockBinding(RelativeLayout rootView, AppCompatImageView ivBg, TextView tvCancel, TextView tvDone, TextClock tvDate, TextClock tvTime, LinearLayout llWidget, LinearLayout llGallery, FrameLayout flAdsNative) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.tvCancel = tvCancel;
        this.tvDone = tvDone;
        this.tvDate = tvDate;
        this.tvTime = tvTime;
        this.llWidget = llWidget;
        this.llGallery = llGallery;
        this.flAdsNative = flAdsNative;
    }

    /**
     * Inflates with parent for layout params and attaches only on request; a null parent with
     * attachToParent true fails at addView.
     */
    public static FragmentWallpaperLockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_wallpaper_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view that is missing. */
    public static FragmentWallpaperLockBinding bind(View rootView) {
        // A single id variable drives each lookup and its error, so the message always matches the
        // view that was missing.
        int id;
        id = R.id.ivBg;
        AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
        if (ivBg == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvCancel;
        TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
        if (tvCancel == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvDone;
        TextView tvDone = ViewBindings.findChildViewById(rootView, id);
        if (tvDone == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvDate;
        TextClock tvDate = ViewBindings.findChildViewById(rootView, id);
        if (tvDate == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvTime;
        TextClock tvTime = ViewBindings.findChildViewById(rootView, id);
        if (tvTime == null) {
            throw missing(rootView, id);
        }
        id = R.id.llWidget;
        LinearLayout llWidget = ViewBindings.findChildViewById(rootView, id);
        if (llWidget == null) {
            throw missing(rootView, id);
        }
        id = R.id.llGallery;
        LinearLayout llGallery = ViewBindings.findChildViewById(rootView, id);
        if (llGallery == null) {
            throw missing(rootView, id);
        }
        id = R.id.flAdsNative;
        FrameLayout flAdsNative = ViewBindings.findChildViewById(rootView, id);
        if (flAdsNative == null) {
            throw missing(rootView, id);
        }
        // The cast requires a RelativeLayout root, or it throws ClassCastException after every
        // child was found.
        return new FragmentWallpaperLockBinding((RelativeLayout) rootView, ivBg, tvCancel, tvDone, tvDate, tvTime, llWidget, llGallery, flAdsNative);
    }

    /**
     * Returns the exception so that each call site can throw it; the message carries the id's
     * resource name.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Narrowed to RelativeLayout so callers need no cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
