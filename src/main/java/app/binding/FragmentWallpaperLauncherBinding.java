/*
 * Holds typed references into the fragment_wallpaper_launcher tree. Under a RelativeLayout root it
 * has a background image, cancel and done texts, four option containers with their preview and
 * border images, and a banner slot. inflate builds the tree and hands it to bind. bind looks up
 * all seventeen children in field order, throws for the first one that is missing, and passes them
 * to the constructor, which only stores them. All fields are final and required, so callers can
 * use any of them without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ios.launcher.launcherios.iphone.R;

/**
 * Binds fragment_wallpaper_launcher: the home-screen background editor (gallery, colour, gradient, blur).
 */
public final class FragmentWallpaperLauncherBinding implements ViewBinding {

    public final RelativeLayout rootView;
    /**
     * ivBg and ivGallery are AppCompatImageView while the other images are plain ImageView. bind
     * assigns each lookup into these exact types, so changing the view class of either id in the
     * layout means changing the field too.
     */
    public final AppCompatImageView ivBg;
    public final TextView tvCancel;
    public final TextView tvDone;
    /**
     * Four LinearLayout containers, checked together in bind right after the two text views.
     */
    public final LinearLayout llGallery;
    public final LinearLayout llColor;
    public final LinearLayout llGradient;
    public final LinearLayout llBlur;
    /**
     * The gallery group has three images plus a border, colour and gradient have one image and a
     * border each, and blur has an image only, with no border field.
     */
    public final ImageView ivGalleryEmpty;
    public final AppCompatImageView ivGallery;
    public final ImageView ivGalleryAdd;
    public final ImageView ivBorderGallery;
    public final ImageView ivColor;
    public final ImageView ivBorderColor;
    public final ImageView ivGradient;
    public final ImageView ivBorderGradient;
    public final ImageView ivBlur;
    /**
     * Looked up last, so it is named as missing only when every other view is present.
     */
    public final FrameLayout frBanner;

    /**
     * Takes eighteen views in the exact order bind passes them. Many share ImageView or
     * LinearLayout, so a swapped pair would compile and silently cross the fields.
     */
    public FragmentWallpaperLauncherBinding(RelativeLayout rootView, AppCompatImageView ivBg, TextView tvCancel, TextView tvDone, LinearLayout llGallery, LinearLayout llColor, LinearLayout llGradient, LinearLayout llBlur, ImageView ivGalleryEmpty, AppCompatImageView ivGallery, ImageView ivGalleryAdd, ImageView ivBorderGallery, ImageView ivColor, ImageView ivBorderColor, ImageView ivGradient, ImageView ivBorderGradient, ImageView ivBlur, FrameLayout frBanner) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.tvCancel = tvCancel;
        this.tvDone = tvDone;
        this.llGallery = llGallery;
        this.llColor = llColor;
        this.llGradient = llGradient;
        this.llBlur = llBlur;
        this.ivGalleryEmpty = ivGalleryEmpty;
        this.ivGallery = ivGallery;
        this.ivGalleryAdd = ivGalleryAdd;
        this.ivBorderGallery = ivBorderGallery;
        this.ivColor = ivColor;
        this.ivBorderColor = ivBorderColor;
        this.ivGradient = ivGradient;
        this.ivBorderGradient = ivBorderGradient;
        this.ivBlur = ivBlur;
        this.frBanner = frBanner;
    }

    /**
     * Passes parent to the inflater only for layout params; attaching happens separately and needs
     * a non-null parent.
     */
    public static FragmentWallpaperLauncherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_wallpaper_launcher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view that is missing. */
    public static FragmentWallpaperLauncherBinding bind(View rootView) {
        // The id variable is reassigned before each lookup, so missing receives the id whose view
        // came back null.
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
        id = R.id.llGallery;
        LinearLayout llGallery = ViewBindings.findChildViewById(rootView, id);
        if (llGallery == null) {
            throw missing(rootView, id);
        }
        id = R.id.llColor;
        LinearLayout llColor = ViewBindings.findChildViewById(rootView, id);
        if (llColor == null) {
            throw missing(rootView, id);
        }
        id = R.id.llGradient;
        LinearLayout llGradient = ViewBindings.findChildViewById(rootView, id);
        if (llGradient == null) {
            throw missing(rootView, id);
        }
        id = R.id.llBlur;
        LinearLayout llBlur = ViewBindings.findChildViewById(rootView, id);
        if (llBlur == null) {
            throw missing(rootView, id);
        }
        id = R.id.ivGalleryEmpty;
        ImageView ivGalleryEmpty = ViewBindings.findChildViewById(rootView, id);
        if (ivGalleryEmpty == null) {
            throw missing(rootView, id);
        }
        // Its type is AppCompatImageView, so a plain ImageView under this id throws
        // ClassCastException on this assignment, not NullPointerException.
        id = R.id.ivGallery;
        AppCompatImageView ivGallery = ViewBindings.findChildViewById(rootView, id);
        if (ivGallery == null) {
            throw missing(rootView, id);
        }
        id = R.id.ivGalleryAdd;
        ImageView ivGalleryAdd = ViewBindings.findChildViewById(rootView, id);
        if (ivGalleryAdd == null) {
            throw missing(rootView, id);
        }
        id = R.id.ivBorderGallery;
        ImageView ivBorderGallery = ViewBindings.findChildViewById(rootView, id);
        if (ivBorderGallery == null) {
            throw missing(rootView, id);
        }
        id = R.id.ivColor;
        ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
        if (ivColor == null) {
            throw missing(rootView, id);
        }
        id = R.id.ivBorderColor;
        ImageView ivBorderColor = ViewBindings.findChildViewById(rootView, id);
        if (ivBorderColor == null) {
            throw missing(rootView, id);
        }
        id = R.id.ivGradient;
        ImageView ivGradient = ViewBindings.findChildViewById(rootView, id);
        if (ivGradient == null) {
            throw missing(rootView, id);
        }
        id = R.id.ivBorderGradient;
        ImageView ivBorderGradient = ViewBindings.findChildViewById(rootView, id);
        if (ivBorderGradient == null) {
            throw missing(rootView, id);
        }
        id = R.id.ivBlur;
        ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
        if (ivBlur == null) {
            throw missing(rootView, id);
        }
        id = R.id.frBanner;
        FrameLayout frBanner = ViewBindings.findChildViewById(rootView, id);
        if (frBanner == null) {
            throw missing(rootView, id);
        }
        // The cast requires a RelativeLayout root; any other root class throws ClassCastException
        // after all lookups succeed.
        return new FragmentWallpaperLauncherBinding((RelativeLayout) rootView, ivBg, tvCancel, tvDone, llGallery, llColor, llGradient, llBlur, ivGalleryEmpty, ivGallery, ivGalleryAdd, ivBorderGallery, ivColor, ivBorderColor, ivGradient, ivBorderGradient, ivBlur, frBanner);
    }

    /**
     * Returns the exception for the caller to throw, and resolves the id to its resource name for
     * the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Narrows the return type to RelativeLayout, so layout-specific calls need no cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
