/*
 * A horizontal LinearLayout that creates one GradientTextView child and exposes it through
 * textView.
 */
package com.zentelin.launcherios.ui.custom;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import gradienttext.GradientTextView;

public class LayoutText extends LinearLayout {
    public final GradientTextView textView;

    public LayoutText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(HORIZONTAL);
        setLayoutTransition(new LayoutTransition());
        GradientTextView gradientTextView = new GradientTextView(getContext());
        this.textView = gradientTextView;
        // Both -2 sizes are WRAP_CONTENT. The LayoutTransition set above animates later layout
        // changes of this child.
        addView(gradientTextView, -2, -2);
    }
}
