package app.dragview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class RefreshReceiver extends BroadcastReceiver {
    public final int mode;
    public final WidgetPreview owner;

    public RefreshReceiver(WidgetPreview widgetPreview, int mode) {
        this.mode = mode;
        this.owner = widgetPreview;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Both branches redraw the preview, so every mode value, including unknown ones, refreshes the
        // owner.
        switch(this.mode) {
            case 0: owner.updatePreview(); break;
            default:owner.updatePreview(); break;
        }
    }
}
