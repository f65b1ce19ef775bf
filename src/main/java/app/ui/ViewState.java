/*
 * Holds a view object with a list position and a selection flag; the one-argument constructor
 * leaves position at 0 and selected false.
 */
package app.ui;

import android.view.View;

import kotlin.reflect.jvm.internal.impl.types.z_2;

public final class ViewState {
    /**
     * Typed as Object so that both constructors, which take different view types, can store their
     * argument.
     */
    public final Object view;
    public boolean selected = false;
    public int position = 0;

    public ViewState(ViewRef view) {
        this.view = (View) view;
    }

    public ViewState(z_2 view,int position,boolean selected) {
        this.view = view;
        this.position = position;
        this.selected = selected;
    }
}
