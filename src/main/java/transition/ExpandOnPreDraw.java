/*
 * A one-shot pre-draw listener. On the next pre-draw pass it removes itself from the anchor's tree
 * observer. If the behavior's c field still equals the state captured at construction, it calls
 * the behavior with the fab view and the anchor. Returning false cancels that drawing pass.
 */
package transition;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import app.ui.ViewRef;

public final class ExpandOnPreDraw implements ViewTreeObserver.OnPreDrawListener{
    public final ExpandableBehavior behavior;
    public final View anchor;
    public final int expectedState;
    public final ViewRef fab;

    public ExpandOnPreDraw(ExpandableBehavior behavior, View anchor, int expectedState, ViewRef fab){
        this.behavior = behavior;
        this.anchor = anchor;
        this.expectedState = expectedState;
        this.fab = fab;
    }

    @Override
    public boolean onPreDraw(){
        anchor.getViewTreeObserver().removeOnPreDrawListener(this);
        if (behavior.c == expectedState) {
            // The ViewRef is cast to both View and FloatingActionButton, so anything else throws
            // ClassCastException here.
            behavior.e((View) fab, anchor, ((FloatingActionButton) fab).q.b, false);
        }
        return false;
    }
}
