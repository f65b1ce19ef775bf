package app.ui.editlist;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shared touch listener. kind selects which of the two behaviours runs, and target and extra are
 * cast to match it.
 */
public final class TouchDispatcher implements View.OnTouchListener {
    // 0: contact list drag handling (1, the balloon's, is BalloonTouchDispatcher)
    public final int kind;
    public final Object target;
    public final Object extra;

    public TouchDispatcher(ItemTouchCallback itemTouchCallback, ContactAdapter contactAdapter) {
        this.kind = 0;
        this.extra = itemTouchCallback;
        this.target = contactAdapter;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The event counts as consumed unless the balloon branch lets it pass.
        boolean result = true;

        switch (this.kind) {
            case 0: {
                ContactAdapter contactAdapter = (ContactAdapter) this.target;
                // After a drag ends, rebind all rows so dividers and order are refreshed
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && contactAdapter.changed) {
                    contactAdapter.changed = false;
                    contactAdapter.notifyItemRangeChanged(0, contactAdapter.items.size());
                }
                // Always returns false, so the RecyclerView and ItemTouchHelper still get every
                // event, including the drag itself.
                return false;
            }
            default: {
                // Kind 1, the balloon's outside-touch handling, stands in BalloonTouchDispatcher.
                return result;
            }
        }

    }
}
