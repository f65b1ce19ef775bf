/*
 * A control tile with a three-state machine held in recordState. The idle state leads through a
 * microphone permission check to a countdown and then to recording. toggle starts the flow from
 * idle or stops it from recording. stopCountdown and onRecordStarted move the tile to recording,
 * and onRecordStopped returns it to idle. A main-thread handler runs the countdown runnable, and
 * both exits remove it so no stale tick can fire.
 */
package controlcenter.tiles;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.karumi.dexter.Dexter;
import com.zentelin.launcherios.ui.PermissionResultHandler;
import com.zentelin.launcherios.utils.LauncherUtils;

import app.task.TaskRunnable;

/**
 * The screen-record tile. A tap while idle asks for the microphone (PermissionResultHandler kind
 * 4), counts 3, 2, 1 on the tile (TaskRunnable kind 25) and then starts the video through its
 * result listener; a tap while recording stops it. The tile is red while recording.
 */
public final class RecordTile extends ItemControlTile {
    public RecordScreenResult resultListener;
    public final View backgroundView;
    public final TextView countdownView;
    // -1 counting down, 0 idle, 1 recording
    public int recordState;
    public int remaining;
    /**
     * The main looper keeps countdown ticks on the UI thread, where they can touch the views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TaskRunnable countdownRunnable = new TaskRunnable(this, 25);

    public RecordTile(Context context) {
        super(context);
        backgroundView = new View(context);
        // Index 0 puts the tint view beneath every child the parent tile added before it.
        addView(backgroundView, 0, new LayoutParams(-1, -1));
        countdownView = new TextView(context);
        countdownView.setGravity(Gravity.CENTER);
        countdownView.setTextColor(Color.WHITE);
        countdownView.setTextSize(TypedValue.COMPLEX_UNIT_PX, LauncherUtils.getScreenWidth(context) * 6f / 100f);
        addView(countdownView, -1, -1);
    }

    public final void setRecordScreenResult(RecordScreenResult recordScreenResult) {
        this.resultListener = recordScreenResult;
    }

    @Override
    public final void toggle() {
        // While counting down (-1) neither branch matches, so taps are ignored until the count
        // ends.
        if (recordState == 1) {
            if (resultListener != null) {
                resultListener.onRecordClick();
            }
        } else if (recordState == 0) {
            // The permission answer goes to PermissionResultHandler, which is given this tile and
            // kind 4, so nothing starts here directly.
            Dexter.withContext(getContext())
                    .withPermission(Manifest.permission.RECORD_AUDIO)
                    .withListener(new PermissionResultHandler(this, 4))
                    .check();
        }
    }

    /**
     * The count reached 0: the numbers go and the tile turns to recording.
     */
    public final void stopCountdown() {
        // Removes any queued tick, so the count cannot keep running after recording begins.
        handler.removeCallbacks(countdownRunnable);
        countdownView.setText("");
        onRecordStarted();
    }

    public final void onRecordStarted() {
        recordState = 1;
        backgroundView.setBackgroundColor(Color.parseColor("#ff3b30"));
    }

    public final void onRecordStopped() {
        recordState = 0;
        // Also covers a stop during the countdown, by dropping pending ticks.
        handler.removeCallbacks(countdownRunnable);
        countdownView.setText("");
        // 0 is fully transparent, which clears the recording tint.
        backgroundView.setBackgroundColor(0);
    }
}
