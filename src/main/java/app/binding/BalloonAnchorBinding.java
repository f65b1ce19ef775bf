/*
 * Wraps an already-found root view and one overlay view behind the ViewBinding interface. One
 * class serves several layouts, and layoutIndex, fixed in the constructor, decides which view type
 * getRoot casts the shared root to.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;

public final class BalloonAnchorBinding implements ViewBinding {

    public final int layoutIndex;

    public final View rootView;

    public final View overlayView;

    public BalloonAnchorBinding(View view, View view2, int i) {
        this.layoutIndex = i;
        this.rootView = view;
        this.overlayView = view2;
    }

    @Override
    public final View getRoot() {
        int i = this.layoutIndex;
        View balloonAnchorOverlayView = this.rootView;
        // Index 0 yields a ConstraintLayout, 1 a TextView, and any other value a
        // BalloonAnchorOverlayView; a root whose real type does not match its index throws
        // ClassCastException here.
        switch (i) {
            case 0:
                return (ConstraintLayout) balloonAnchorOverlayView;
            case 1:
                return (TextView) balloonAnchorOverlayView;
            default:
                return (BalloonAnchorOverlayView) balloonAnchorOverlayView;
        }
    }

}
