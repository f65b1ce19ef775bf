/*
 * Draws a rounded page-indicator bar whose width and fill colour animate between an unfocused and
 * a focused state. setFocused records the new state in focusState, which callers observe through
 * get_isFocused, and restarts one width animator and one colour animator, each with a
 * PageIndicatorAnimatorListener. onMeasure and onDraw both size themselves from currentSize and
 * height.
 */
package app.permission;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentelin.launcherios.ui.utils.UiUtils;

import ios.launcher.launcherios.iphone.R;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PageIndicator extends View {
    public final MutableStateFlow focusState;
    public final Paint paint;
    public final int height;
    public final int inactiveSize;
    public final int activeSize;
    public final int disabledColor;
    public final int enabledColor;
    public final float radius;

    public int currentSize;
    public ValueAnimator sizeAnimator;
    public ValueAnimator colorAnimator;

    public PageIndicator(FragmentActivity ctx) {
        super(ctx, null, 0, 0);
        this.paint = new Paint();
        paint.setColor(ctx.getColor(R.color.indicator_disable));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        this.height = UiUtils.dpToPx(8);
        this.inactiveSize = UiUtils.dpToPx(8);
        this.activeSize = UiUtils.dpToPx(8);
        this.currentSize = this.inactiveSize;
        // Height and both widths are 8 dp, so the radius is 4 dp and the bar is a circle. With
        // these values the width animation starts and ends at the same size.
        this.radius = (float) this.height / 2.0f;
        this.disabledColor = ctx.getColor(R.color.indicator_disable);
        this.enabledColor = ctx.getColor(R.color.indicator_enable);
        this.focusState = StateFlowKt.MutableStateFlow(false);
    }

    public final StateFlow get_isFocused() {
        return this.focusState;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = 0.0f;
        float top = 0.0f;
        float right = (float) this.currentSize;
        float bottom = (float) this.height;
        float r = this.radius;
        canvas.drawRoundRect(left, top, right, bottom, r, r, this.paint);
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // The super result is overwritten, so parent constraints are ignored and the view measures
        // currentSize by height pixels.
        super.onMeasure(widthSpec, heightSpec);
        this.setMeasuredDimension(this.currentSize, this.height);
    }

    public final void setFocused(boolean isFocused) {
        // Returning on an unchanged state keeps repeat calls from restarting animations that are
        // already running.
        if ((boolean) ((Boolean) this.focusState.getValue()) == isFocused)
            return;
        this.focusState.setValue(isFocused);
        ValueAnimator anim = this.sizeAnimator;
        if (anim != null) {
            anim.cancel();
        }

        // The old animator is cancelled first so two never run together. Starting from currentSize
        // here, and from the paint's colour below, lets a reversal continue from the present
        // values.
        anim = ValueAnimator.ofInt(new int[]{this.currentSize, isFocused ? this.activeSize : this.inactiveSize});
        anim.setDuration((long) 200);
        anim.addUpdateListener(new PageIndicatorAnimatorListener(this, 0));
        anim.start();
        this.sizeAnimator = anim;
        anim = this.colorAnimator;
        if (anim != null) {
            anim.cancel();
        }

        anim = ValueAnimator.ofArgb(this.paint.getColor(), isFocused ? this.enabledColor : this.disabledColor);
        anim.setDuration((long) 200);
        anim.addUpdateListener(new PageIndicatorAnimatorListener(this, 1));
        anim.start();
        this.colorAnimator = anim;
    }

}
