package com.zentelin.launcherios.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import ios.launcher.launcherios.iphone.R;

/**
 * Two-state switch: stacked on/off backgrounds faded by alpha, and a thumb moved with
 * translationX.
 */
public class ViewSwitch extends RelativeLayout {
    public boolean checked;
    public SwitchStatusCallback statusCallback;
    public View offBackground;
    public View onBackground;
    public View thumb;

    public ViewSwitch(Context context) {
        super(context);
        setupViews();
    }

    public ViewSwitch(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupViews();
    }

    public final void setupViews() {
        this.thumb = new View(getContext());
        this.thumb.setBackgroundResource(R.drawable.ic_thumb_switch);
        this.offBackground = new View(getContext());
        this.offBackground.setBackgroundResource(R.drawable.ic_bg_switch_off);
        this.onBackground = new View(getContext());
        this.onBackground.setBackgroundResource(R.drawable.ic_bg_switch_on);
        // Order sets drawing: off lies above on, and the thumb is added last so it sits on top.
        addView(this.onBackground, new RelativeLayout.LayoutParams(-1, -1));
        addView(this.offBackground, new RelativeLayout.LayoutParams(-1, -1));
        setOnClickListener(new ViewSwitchClickListener(this));
        // Thumb width is 6.3% of screen width, e.g. 68 px on a 1080 px screen.
        int i = (int) ((((float) getResources().getDisplayMetrics().widthPixels) * 6.3f) / 100.0f);
        addView(this.thumb, new RelativeLayout.LayoutParams(i, -1));
    }

    /**
     * Flips the state and animates for 300 ms. statusCallback is told the new state when the
     * onBackground fade ends.
     */
    public void onClick(View view) {
        this.thumb.clearAnimation();
        this.onBackground.clearAnimation();
        this.offBackground.clearAnimation();
        boolean z = !this.checked;
        this.checked = z;
        if (z) {
            // The checked thumb slides by width minus height, e.g. 140 px in a 200x60 view.
            this.thumb.animate().translationX((float) (getWidth() - getHeight())).setDuration(300).start();
            this.offBackground.animate().alpha(0.0f).setDuration(300).start();
            this.onBackground.animate().alpha(1.0f).setDuration(300).setListener(new ViewSwitchAnimatorListener(this, 0)).start();
            return;
        }
        this.thumb.animate().translationX(0.0f).setDuration(300).start();
        this.offBackground.animate().alpha(1.0f).setDuration(300).start();
        this.onBackground.animate().alpha(0.0f).setDuration(300).setListener(new ViewSwitchAnimatorListener(this, 1)).start();
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        // Reapplied after layout, since the width may still have been 0 when the state was set.
        if (this.checked) {
            this.thumb.setTranslationX((float) (getWidth() - getHeight()));
        }
    }

    /**
     * Sets the state at once, with no animation and without calling statusCallback.
     */
    public void setStatus(boolean z) {
        this.checked = z;
        if (z) {
            this.offBackground.setAlpha(0.0f);
            this.onBackground.setAlpha(1.0f);
            int width = getWidth();
            // Before layout the width is 0, so the thumb offset is left to onLayout.
            if (width <= 0) {
                return;
            }
            this.thumb.setTranslationX((float) (width - getHeight()));
            return;
        }
        this.offBackground.setAlpha(1.0f);
        this.onBackground.setAlpha(0.0f);
        this.thumb.setTranslationX(0.0f);
    }

    public void setStatusResult(SwitchStatusCallback switchStatusCallback) {
        this.statusCallback = switchStatusCallback;
    }
}
