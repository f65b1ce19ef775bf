/*
 * Holds a root view group and two untyped view slots for several layouts sharing one binding
 * class. The layoutIndex given to the constructor chooses the type getRoot casts the root to, so
 * the index and the real root type must agree.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class MultiLayoutBinding implements ViewBinding {
    public final int layoutIndex;

    /**
     * Typed as Object, so callers must cast it to the view type their layout actually uses.
     */
    public final Object firstView;

    public final Object secondView;

    public final ViewGroup rootView;

    public MultiLayoutBinding(ViewGroup linearLayout, Object view, Object view2, int i) {
        this.layoutIndex = i;
        this.rootView = linearLayout;
        this.firstView = view;
        this.secondView = view2;
    }

    @Override
    public final View getRoot() {
        ViewGroup constraintLayout;
        ViewGroup viewGroup;
        int i = this.layoutIndex;
        ViewGroup viewGroup2 = this.rootView;
        // Index 0 gives a ConstraintLayout, 1 a LinearLayout, 2 a NestedScrollView, and any other
        // value a LinearLayout; both inner switches cast to LinearLayout on every branch.
        switch (i) {
            case 0:
                return (ConstraintLayout) viewGroup2;
            case 1:
                switch (i) {
                    case 1:
                        viewGroup = (LinearLayout) viewGroup2;
                        break;
                    default:
                        viewGroup = (LinearLayout) viewGroup2;
                        break;
                }
                return viewGroup;
            case 2:
                return (NestedScrollView) viewGroup2;
            default:
                switch (i) {
                    case 1:
                        constraintLayout = (LinearLayout) viewGroup2;
                        break;
                    default:
                        constraintLayout = (LinearLayout) viewGroup2;
                        break;
                }
                return constraintLayout;
        }
    }

}
