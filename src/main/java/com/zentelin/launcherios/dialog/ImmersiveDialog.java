/*
 * Base dialog with no title, a transparent window and hidden navigation. Subclasses draw their own
 * rounded card as the only visible frame, and setCancelable(false) keeps back presses and outside
 * touches from closing them.
 */
package com.zentelin.launcherios.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import java.util.Objects;

public abstract class ImmersiveDialog extends Dialog {

    public ImmersiveDialog(Context context) {
        super(context);

        // Window features must be requested before any content is set, so this happens in the
        // constructor, ahead of subclass onCreate.
        requestWindowFeature(1);
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(0));

        Objects.requireNonNull(getWindow()).getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        final View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public final void onSystemUiVisibilityChange(int visibility) {
                // Whenever bit 4 of the reported visibility is clear, the immersive flags are
                // applied again so the bars hide once more.
                if ((visibility & 4) == 0)
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        });

        setCancelable(false);
    }

}
