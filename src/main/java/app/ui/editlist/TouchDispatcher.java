package app.ui.editlist;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shared touch listener. kind selects which of the two behaviours runs, and target and extra are
 * cast to match it.
 */
public final class TouchDispatcher implements View.OnTouchListener {
    // 0: contact list drag handling, 1: balloon outside-touch handling
    public final int kind;
    public final Object target;
    public final Object extra;

    public TouchDispatcher(ItemTouchCallback itemTouchCallback, ContactAdapter contactAdapter) {
        this.kind = 0;
        this.extra = itemTouchCallback;
        this.target = contactAdapter;
    }

    public TouchDispatcher(com.skydoves.balloon.g balloon) {
        this.kind = 1;
        this.target = balloon;
        this.extra = null;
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
                if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    com.skydoves.balloon.g balloon = (com.skydoves.balloon.g) this.target;
                    if (balloon.d.G) {
                        balloon.d();
                    }
                    androidx.exifinterface.media.a.u(this.extra);
                } else {
                    com.skydoves.balloon.g balloon = (com.skydoves.balloon.g) this.target;
                    // A release outside the balloon's horizontal bounds counts as a touch outside
                    if (!balloon.d.H || motionEvent.getAction() != MotionEvent.ACTION_UP || a6.b.D(((FrameLayout) balloon.e.balloonWrapper)).x <= motionEvent.getRawX() && a6.b.D(((FrameLayout) balloon.e.balloonWrapper)).x + ((FrameLayout) balloon.e.balloonWrapper).getMeasuredWidth() >= motionEvent.getRawX()) {
                        result = false;
                    } else {
                        if (balloon.d.G) {
                            balloon.d();
                        }
                        androidx.exifinterface.media.a.u(this.extra);
                    }
                }
                return result;

            }
        }

    }
}
