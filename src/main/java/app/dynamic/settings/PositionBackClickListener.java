/*
 * Click handler that forwards a click to the owner's positionActivity as a back press.
 */
package app.dynamic.settings;

import android.view.View;

public final class PositionBackClickListener implements View.OnClickListener {
    public final DynamicIslandSettings activity;

    public PositionBackClickListener(DynamicIslandSettings activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.positionActivity.onBackPressed();
    }
}
