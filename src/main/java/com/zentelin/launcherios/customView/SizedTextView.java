package com.zentelin.launcherios.customView;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * A white {@link TextView} whose size and weight are applied by a coroutine launched
 * in the lifecycle scope of its view tree's {@link LifecycleOwner}.
 */
public final class SizedTextView extends TextView {
    /**
     * Text starts white; size and weight are only set through setupText.
     */
    public SizedTextView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
    }

    /**
     * Size and weight are applied later by a coroutine, not at once. With no LifecycleOwner in the
     * view tree, the call does nothing.
     */
    public final void setupText(float fontSize, int fontWeight) {
        // Callers set it up before adding the view, when no owner can be found yet; a view that is
        // not attached runs the posted call once it is.
        if (!isAttachedToWindow()) {
            post(() -> setupText(fontSize, fontWeight));
            return;
        }
        LifecycleOwner lifecycleOwner = ViewTreeLifecycleOwner.get(this);
        if (lifecycleOwner != null) {
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(lifecycleOwner);
            if (lifecycleScope != null) {
                // Tied to the lifecycle scope, so it is cancelled when that lifecycle is
                // destroyed.
                BuildersKt.launch(lifecycleScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> TextWKt.setupText(fontWeight, this, fontSize, cont));
            }
        }
    }
}
