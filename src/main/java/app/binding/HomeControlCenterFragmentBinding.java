/*
 * Holds typed references to the nine views of the home control center layout, so callers reach
 * them without their own lookups. A caller gets an instance from inflate, which builds the view
 * tree and hands it to bind, or by calling bind on a tree it already has. bind resolves each child
 * by id in a fixed order and throws at the first one absent, so an instance built this way exists
 * only when every view was found. The constructor itself does no checks and stores whatever it is
 * given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zentelin.launcherios.customView.ViewSwitch;
import com.zentelin.launcherios.ui.customViewInApp.ToolbarTitleLayout;

import ios.launcher.launcherios.iphone.R;

/**
 * View binding of layout/home_control_center_fragment.
 */
public final class HomeControlCenterFragmentBinding implements ViewBinding {
    /**
     * The layout's top-level view; getRoot returns it, and it is the same object bind received,
     * cast to LinearLayout.
     */
    public final LinearLayout rootView;
    public final ToolbarTitleLayout toolbar;
    public final SurfaceView videoView;
    public final ViewSwitch svActive;
    public final ConstraintLayout clControl;
    public final ConstraintLayout clBackground;
    public final ConstraintLayout clEdge;
    public final ViewSwitch imvVibrationEnd;
    public final FrameLayout frNative;

    public HomeControlCenterFragmentBinding(LinearLayout rootView, ToolbarTitleLayout toolbar, SurfaceView videoView, ViewSwitch svActive, ConstraintLayout clControl, ConstraintLayout clBackground, ConstraintLayout clEdge, ViewSwitch imvVibrationEnd, FrameLayout frNative) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.videoView = videoView;
        this.svActive = svActive;
        this.clControl = clControl;
        this.clBackground = clBackground;
        this.clEdge = clEdge;
        this.imvVibrationEnd = imvVibrationEnd;
        this.frNative = frNative;
    }

    public static HomeControlCenterFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false so the inflater can build the root's layout
        // params from it; the view is attached below only when asked. A null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.home_control_center_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeControlCenterFragmentBinding bind(View root) {
        // A null result means the tree has no view with this id; it becomes a NullPointerException
        // whose message carries the id's resource name, the only sign of which view the layout
        // lacks.
        ToolbarTitleLayout toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.toolbar)));
        }
        SurfaceView videoView = ViewBindings.findChildViewById(root, R.id.videoView);
        if (videoView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.videoView)));
        }
        ViewSwitch svActive = ViewBindings.findChildViewById(root, R.id.svActive);
        if (svActive == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.svActive)));
        }
        ConstraintLayout clControl = ViewBindings.findChildViewById(root, R.id.clControl);
        if (clControl == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.clControl)));
        }
        ConstraintLayout clBackground = ViewBindings.findChildViewById(root, R.id.clBackground);
        if (clBackground == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.clBackground)));
        }
        ConstraintLayout clEdge = ViewBindings.findChildViewById(root, R.id.clEdge);
        if (clEdge == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.clEdge)));
        }
        ViewSwitch imvVibrationEnd = ViewBindings.findChildViewById(root, R.id.imvVibrationEnd);
        if (imvVibrationEnd == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.imvVibrationEnd)));
        }
        FrameLayout frNative = ViewBindings.findChildViewById(root, R.id.frNative);
        if (frNative == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.frNative)));
        }
        // The cast throws ClassCastException when the given root is not a LinearLayout, even after
        // every child was found.
        return new HomeControlCenterFragmentBinding((LinearLayout) root, toolbar, videoView, svActive, clControl, clBackground, clEdge, imvVibrationEnd, frNative);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
