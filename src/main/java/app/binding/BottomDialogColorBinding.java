/*
 * Inflates the colour bottom-dialog layout and binds its close button, colour list, alpha seek bar
 * and title. Construction runs through inflate, which checks that every required child exists
 * before building the binding. The binding fixes layoutIndex to 0, and getRoot uses that index to
 * cast the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import codes.side.andcolorpicker.alpha.HSLAlphaColorPickerSeekBar;

import ios.launcher.launcherios.iphone.R;

public final class BottomDialogColorBinding implements ViewBinding {
    public final int layoutIndex;

    public final ImageView closeButton;

    public final ViewGroup colorList;

    public final View alphaSeekBar;

    public final View titleView;

    public final ViewGroup rootView;

    public BottomDialogColorBinding(ViewGroup rootView, ImageView imageView, ViewGroup viewGroup, View view, View view2, int i) {
        this.layoutIndex = i;
        this.rootView = rootView;
        this.closeButton = imageView;
        this.colorList = viewGroup;
        this.alphaSeekBar = view;
        this.titleView = view2;
    }

    /**
     * The view is inflated with attachToRoot false, so it is never added to the parent; the parent
     * only supplies layout parameters, and the caller must attach the root itself.
     */
    public static BottomDialogColorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.bottom_dialog_color, viewGroup, false);
        // The variable i always holds the ID of the lookup in progress, so when a lookup returns
        // null the exception names the first missing view. For example, if rcv_colors is absent, i
        // is rcv_colors when the nested ifs fall through.
        int i = R.id.btn_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.btn_close);
        if (imageView != null) {
            i = R.id.rcv_colors;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rcv_colors);
            if (recyclerView != null) {
                i = R.id.seek_alpha;
                HSLAlphaColorPickerSeekBar hSLAlphaColorPickerSeekBar = (HSLAlphaColorPickerSeekBar) ViewBindings.findChildViewById(inflate, R.id.seek_alpha);
                if (hSLAlphaColorPickerSeekBar != null) {
                    i = R.id.tv_title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_title);
                    if (textView != null) {
                        // Index 0 makes getRoot return the root as a ConstraintLayout, which
                        // matches the cast applied to the inflated view here.
                        return new BottomDialogColorBinding((ViewGroup) ((ConstraintLayout) inflate), imageView, (ViewGroup) recyclerView, (View) hSLAlphaColorPickerSeekBar, (View) textView, 0);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returns null; the name comes from the
        // resources of the inflated view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        int i = this.layoutIndex;
        ViewGroup constraintLayout = this.rootView;
        // Index 1 casts to FrameLayout and any other value to CoordinatorLayout; only index 0 is
        // produced by inflate.
        switch (i) {
            case 0:
                return (ConstraintLayout) constraintLayout;
            case 1:
                return (FrameLayout) constraintLayout;
            default:
                return (CoordinatorLayout) constraintLayout;
        }
    }

}
