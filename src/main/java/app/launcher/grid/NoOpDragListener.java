/*
 * Drag listener that returns true for every drag event, so the view keeps receiving the drag
 * without acting on it.
 */
package app.launcher.grid;

import android.view.DragEvent;
import android.view.View;

public final class NoOpDragListener implements View.OnDragListener {
    public static final NoOpDragListener INSTANCE = new NoOpDragListener();

    @Override // android.view.View.OnDragListener
    public final boolean onDrag(View view, DragEvent dragEvent) {
        int page = BlurPage.defaultPage;
        return true;
    }
}
