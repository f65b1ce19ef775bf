/*
 * Keeps the bottom app bar behavior it is built with, so the layout callback can read from it. The
 * listener removes itself only after that read and the helper call return normally.
 */
package bottombar;

import android.view.View;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Runs once on the next layout change of the view, then unregisters itself.
 */
public final class BottomBarLayoutListener implements View.OnLayoutChangeListener{

    public final BottomAppBar.Behavior behavior;

    public BottomBarLayoutListener(BottomAppBar.Behavior behavior){
        this.behavior = behavior;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom){
        androidx.exifinterface.media.a.u(behavior.k.get());
        v.removeOnLayoutChangeListener(this);
    }
}
