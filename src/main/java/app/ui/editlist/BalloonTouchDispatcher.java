/*
 * Touch listener for a balloon's outside touches. kind is always 1 and extra always null, so
 * onTouch always runs the default branch. Two kinds of event count as outside: an ACTION_OUTSIDE
 * event, and an ACTION_UP whose raw x falls outside the wrapper's horizontal span while
 * balloon.d.H is true. For either one, d() is called when balloon.d.G is true, and the event is
 * then reported as consumed.
 */
package app.ui.editlist;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Kind 1 of TouchDispatcher, moved here unchanged: Balloon's outside-touch handling. Balloon holds
 * its own, so this file stays out of the build.
 */
final class BalloonTouchDispatcher implements View.OnTouchListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public BalloonTouchDispatcher(com.skydoves.balloon.g balloon) {
        this.kind = 1;
        this.target = balloon;
        this.extra = null;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // result stays true only for events that take an outside path. Every other event returns
        // false, so it passes on to other handlers.
        boolean result = true;
        switch (this.kind) {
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
                        // Example: with the wrapper at raw x 100 and width 300, a release at x 250
                        // keeps result false. A release at x 450 takes the outside path. The
                        // bounds 100 and 400 are inclusive.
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
