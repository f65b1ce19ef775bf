/*
 * Binds a custom widget's background, container and custom text behind one ViewBinding whose root
 * type depends on layoutIndex. The bind method handles only the RelativeLayout variant, while the
 * constructor lets other callers choose any index and supply views of any type.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ios.launcher.launcherios.iphone.R;

public final class CustomWidgetBinding implements ViewBinding {
    public final int layoutIndex;

    public final View background;

    public final View container;

    public final View customText;

    public final ViewGroup rootView;

    /**
     * The caller must pass an index whose cast in getRoot matches the real type of the root, or
     * getRoot throws ClassCastException.
     */
    public CustomWidgetBinding(ViewGroup relativeLayout, View view, View view2, View view3, int i) {
        this.layoutIndex = i;
        this.rootView = relativeLayout;
        this.background = view;
        this.container = view2;
        this.customText = view3;
    }

    /**
     * Resolves ivBg first and then tv_custom; i holds the ID being looked up so a missing view is
     * reported by its own name.
     */
    public static CustomWidgetBinding bind(View view) {
        int i = R.id.ivBg;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivBg);
        if (appCompatImageView != null) {
            // The cast runs after ivBg is found, so a non-RelativeLayout root still fails with a
            // ClassCastException instead of the missing-view exception.
            RelativeLayout relativeLayout = (RelativeLayout) view;
            i = R.id.tv_custom;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_custom);
            if (textView != null) {
                // The root doubles as the container, so rootView and container refer to the same
                // view, and index 1 makes getRoot return it as a RelativeLayout.
                return new CustomWidgetBinding((ViewGroup) relativeLayout, (View) appCompatImageView, (View) relativeLayout, (View) textView, 1);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        ViewGroup constraintLayout;
        int i = this.layoutIndex;
        ViewGroup viewGroup = this.rootView;
        // Index 0 or 3 casts to ConstraintLayout, since every inner branch does the same cast; 1
        // casts to RelativeLayout, 2 to LinearLayout, and any other value to NestedScrollView.
        switch (i) {
            case 0:
                switch (i) {
                    case 0:
                        constraintLayout = (ConstraintLayout) viewGroup;
                        break;
                    default:
                        constraintLayout = (ConstraintLayout) viewGroup;
                        break;
                }
                return constraintLayout;
            case 1:
                return (RelativeLayout) viewGroup;
            case 2:
                return (LinearLayout) viewGroup;
            case 3:
                switch (i) {
                    case 0:
                        constraintLayout = (ConstraintLayout) viewGroup;
                        break;
                    default:
                        constraintLayout = (ConstraintLayout) viewGroup;
                        break;
                }
                return constraintLayout;
            default:
                return (NestedScrollView) viewGroup;
        }
    }

}
