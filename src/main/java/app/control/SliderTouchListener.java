/*
 * Handles touch events for a control-center slider. While a finger is down, it blocks the control
 * center and disables touch on the surrounding scroll container. Each event is then passed to a
 * GestureDetector that drives BrightnessVolumeGestureListener. On down, it records the slider's
 * current progress as the base that onScroll works from. On up or cancel, it lifts the block.
 */
package app.control;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.controlcenter.ControlCenterCallback;
import app.controlcenter.ControlCenterView;

import com.zentelin.launcherios.customView.TouchToggleScrollView;

public final class SliderTouchListener implements View.OnTouchListener {

    public final GestureDetector gestureDetector;
    public final SliderHolder holder;
    /**
     * BrightnessVolumeGestureListener sets this flag on the first scroll, and this class does not
     * reset it.
     */
    public boolean touching;

    public SliderTouchListener(Context context, SliderHolder holder) {
        this.holder = holder;
        this.gestureDetector = new GestureDetector(
                context,
                new BrightnessVolumeGestureListener(this)
        );
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        SliderHolder currentHolder = this.holder;
        if (action == MotionEvent.ACTION_DOWN) {
            SliderControl slider = currentHolder.slider;
            ControlTag tag = slider.controlTag;
            ControlCenterView controller = ((ControlCenterCallback) tag).controlCenterView;
            controller.touchBlocked = true;

            TouchToggleScrollView scrollContainer = controller.scrollViewContainer;
            if (scrollContainer != null) {
                scrollContainer.setTouchDis(true);
            }

            slider.onPressStart();
            // Must be stored before any move events reach the detector, because onScroll computes
            // each new progress from this starting value.
            slider.startProgress = slider.indicator.getProgress();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            ControlTag tag2 = currentHolder.slider.controlTag;
            ControlCenterView controller2 = ((ControlCenterCallback) tag2).controlCenterView;
            controller2.touchBlocked = false;

            TouchToggleScrollView scrollContainer2 = controller2.scrollViewContainer;
            if (scrollContainer2 != null) {
                scrollContainer2.setTouchDis(false);
            }
        }
        // Every action goes to the detector, including down, so it sees the whole gesture.
        // Returning true keeps the rest of the touch stream coming to this listener.
        this.gestureDetector.onTouchEvent(motionEvent);
        return true;
    }
}
