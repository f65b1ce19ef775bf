/*
 * Turns drags and long presses on a control-center slider into changes to the system volume or
 * screen brightness. SliderTouchListener feeds this class its events and records startProgress on
 * touch down. onScroll maps the vertical distance from the down event to a progress from 0 to 100
 * and sets it on the slider. If the app may write system settings, onScroll also sends the value
 * to the music stream or to the screen_brightness setting. A long press on the volume or
 * brightness slider is passed to the slider itself.
 */
package app.control;

import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.Objects;

import app.controlcenter.ControlCenterCallback;
import app.controlcenter.ControlCenterView;

public final class BrightnessVolumeGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final SliderTouchListener owner;

    public BrightnessVolumeGestureListener(SliderTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onLongPress(final MotionEvent motionEvent) {
        super.onLongPress(motionEvent);

        SliderControl slider = owner.holder.slider;
        ControlTag tag = slider.controlTag;

        // With no tag, a long press does nothing.
        if (tag != null) {
            ControlCenterCallback callback = (ControlCenterCallback) tag;
            ControlCenterView controller = callback.controlCenterView;

            if (Objects.equals(slider, controller.volumeView)
                    || Objects.equals(slider, controller.brightView)) {
                slider.handleLongPress(controller);
            }
        }
    }

    @Override
    public final boolean onScroll(final MotionEvent motionEvent, final MotionEvent motionEvent2, float distanceX, float distanceY) {
        // The flag is set on the first scroll, and nothing in this class clears it.
        if (!owner.touching) {
            owner.touching = true;
        }

        SliderHolder holder = owner.holder;
        // The first event is the down event, so the distance counts from the start of the touch
        // and is not a step since the last scroll. Dragging up gives a negative difference and
        // raises the progress.
        float rawYDiff = motionEvent2.getRawY() - motionEvent.getRawY();
        SliderControl slider = holder.slider;
        // For example, startProgress 40 and a 100 px drag upward on a 400 px tall slider give 40 -
        // (-100 * 100 / 400) = 65.
        int newProgress = (int) (slider.startProgress - (rawYDiff * 100 / slider.getHeight()));

        if (newProgress < 0) {
            newProgress = 0;
        } else if (newProgress > 100) {
            newProgress = 100;
        }
        slider.setProgress(newProgress);

        ControlTag tag = slider.controlTag;
        if (tag != null) {
            ControlCenterCallback callback = (ControlCenterCallback) tag;
            Context context = callback.context;

            // Both branches depend on canWrite. Without that permission, only the slider moves.
            if (Settings.System.canWrite(context)) {
                ControlCenterView controller = callback.controlCenterView;

                // Any slider other than the volume view is treated as brightness.
                if (slider == controller.volumeView) {
                    AudioManager audioManager = controller.audioManager;

                    AudioManager audioManager2 = controller.audioManager;

                    // Flag 0 shows no system UI. Progress 50 with a max of 15 gives 7, because
                    // integer division rounds down.
                    audioManager.setStreamVolume(
                            AudioManager.STREAM_MUSIC,
                            (newProgress * audioManager2.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) / 100,
                            0
                    );
                } else {
                    // Maps 0 to 100 onto 0 to 255 with integer division, so 50 becomes 127.
                    Settings.System.putInt(
                            context != null
                                    ? context.getContentResolver()
                                    : null,
                            "screen_brightness",
                            (newProgress * 255) / 100
                    );
                }
            }
        }

        return super.onScroll(motionEvent, motionEvent2, distanceX, distanceY);
    }
}
