package controlcenter.tiles;

import android.content.Context;
import android.graphics.Color;

/**
 * The screen-record tile: a tap starts or stops the recording through its RecordScreenResult;
 * the icon turns red while recording.
 */
public final class RecordTile extends ItemControlTile {
    public RecordScreenResult recordScreenResult;
    // 0 idle, 1 recording
    public int recordStatus;

    public RecordTile(Context context) {
        super(context);
    }

    public final void setRecordScreenResult(RecordScreenResult recordScreenResult) {
        this.recordScreenResult = recordScreenResult;
    }

    @Override
    public final void toggle() {
        if (recordScreenResult != null) {
            recordScreenResult.onRecordClick();
        }
    }

    public final void onRecordStarted() {
        recordStatus = 1;
        getImage().setColorFilter(Color.parseColor("#ff3b30"));
    }

    public final void onRecordStopped() {
        recordStatus = 0;
        getImage().clearColorFilter();
    }
}
