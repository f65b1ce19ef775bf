package com.zentelin.launcherios.customView;

import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * A {@link TextView} that, when its view tree has a {@link LifecycleOwner}, launches
 * its setup coroutine in that owner's lifecycle scope.
 */
public final class LifecycleTextView extends TextView {
    private boolean fontSetupLaunched;

    public LifecycleTextView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (fontSetupLaunched) {
            return;
        }
        // The owner is looked up once the view is attached; if none is found, no coroutine is
        // launched.
        LifecycleOwner lifecycleOwner = ViewTreeLifecycleOwner.get(this);
        if (lifecycleOwner != null) {
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(lifecycleOwner);
            if (lifecycleScope != null) {
                fontSetupLaunched = true;
                // The coroutine runs in the owner's lifecycle scope, so it is cancelled when that
                // lifecycle is destroyed.
                BuildersKt.launch(lifecycleScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> TextLKt.applyTextLFont(this, cont));
            }
        }
    }
}
