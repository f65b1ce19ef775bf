/*
 * Binds the home activity's layout, whose root is itself the FragmentContainerView. Both fields
 * refer to that same view, and getRoot returns it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import ios.launcher.launcherios.iphone.R;

public final class FragmentContainerBinding implements ViewBinding {

    public final FragmentContainerView rootView;

    public final FragmentContainerView container;

    public FragmentContainerBinding(FragmentContainerView rootView, FragmentContainerView container) {
        this.rootView = rootView;
        this.container = container;
    }

    /**
     * MainActivity's layout: its root is the nav host container itself.
     */
    public static FragmentContainerBinding inflate(LayoutInflater layoutInflater) {
        // A null parent means the root's layout parameters are not generated against any
        // container, and the view is left unattached for the activity to set as its content. The
        // cast fails if the root of the layout is not a FragmentContainerView.
        FragmentContainerView root = (FragmentContainerView) layoutInflater.inflate(R.layout.activity_home, null, false);
        return new FragmentContainerBinding(root, root);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
