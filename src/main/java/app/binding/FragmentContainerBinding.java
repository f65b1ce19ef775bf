package app.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root and the container as two separate references; getRoot returns only rootView.
 */
public final class FragmentContainerBinding implements ViewBinding {

    public final FragmentContainerView rootView;

    public final FragmentContainerView container;

    public FragmentContainerBinding(FragmentContainerView rootView, FragmentContainerView container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
