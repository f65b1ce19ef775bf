/*
 * Draws a rounded, clipped block with a white child view pinned to its bottom, and sends touches
 * to a SliderTouchListener built around this instance. setProgress is the one place that stores
 * progress, updates the indicator and resizes the fill to that share of the block's height.
 * onSizeChanged replays it once the real height is known. setOnProgressChange keeps the ControlTag
 * that the drag code reports to.
 */
package app.control;

import android.content.Context;
import android.graphics.Color;
import android.view.HapticFeedbackConstants;
import android.view.View;

import app.controlcenter.ControlCenterView;
import app.util.callback.BaseControl;

import com.zentelin.launcherios.utils.LauncherUtils;

/**
 * Brightness or volume slider of the control center: a rounded dark block filled from the bottom
 * up to the progress (0-100), with its indicator (sun or speaker) at the bottom. Drags go through
 * SliderTouchListener.
 */
public class SliderControl extends BaseControl {
    public ControlTag controlTag;
    public BaseProgressView indicator;
    public int startProgress;
    public int progress;
    public final View fillView;

    public SliderControl(Context context) {
        super(context);
        // The corner radius is 22% of the screen width in integer pixels; for example, a 1080 px
        // screen gives 237.
        float radius = (float) ((LauncherUtils.getScreenWidth(context) * 22) / 100);
        setBackground(LauncherUtils.createRoundedRectDrawable(radius, Color.parseColor("#70000000")));
        // Clipping to the outline keeps the square fill inside the rounded corners.
        setClipToOutline(true);
        fillView = new View(context);
        fillView.setBackgroundColor(Color.parseColor("#ffffff"));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(fillView, params);
        setOnTouchListener(new SliderTouchListener(context, new SliderHolder(this)));
    }

    public final void setOnProgressChange(ControlTag controlTag) {
        this.controlTag = controlTag;
    }

    public final void setProgress(int progress) {
        this.progress = progress;
        if (indicator != null) {
            indicator.setProgress2(progress);
        }
        LayoutParams params = (LayoutParams) fillView.getLayoutParams();
        // This is integer math: a 400 px slider at progress 25 gets a 100 px fill. Before layout
        // the height is 0, so the fill stays empty.
        params.height = getHeight() * progress / 100;
        fillView.setLayoutParams(params);
    }

    public final void onPressStart() {
        animate().scaleX(1.03f).scaleY(1.03f).setDuration(150L).withEndAction(
                () -> animate().scaleX(1f).scaleY(1f).setDuration(150L).start()).start();
    }

    public final void handleLongPress(ControlCenterView controller) {
        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posting runs it after the current layout pass, so the new height is used and the params
        // do not change mid-layout.
        post(() -> setProgress(progress));
    }
}
