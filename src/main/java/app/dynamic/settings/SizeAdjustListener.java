/*
 * Seek listener for the DynamicIslandSettings height, width, x and y rows; it tells the rows apart
 * by comparing each row's title resource. onSeekStart sends command 8. Each onSeekChanged sends
 * the live value under command 4, 3, 6 or 7. onSeekEnd sends command 9 and then saves the final
 * value to "height_dynamic", "width_dynamic", "x_dynamic" or "y_dynamic". Rows with any other
 * title still trigger commands 8 and 9 but store nothing.
 */
package app.dynamic.settings;

import android.content.Context;
import android.view.View;

import ios.launcher.launcherios.iphone.R;

import launcherui.SeekBarRow;
import launcherui.SeekListener;

/**
 * The seek listener of DynamicIslandSettings; kind is an argument to the size conversion. (Its
 * Retrofit callback kinds are copies of Retrofit internals: RetrofitCallbacks, out of the build.)
 */
public final class SizeAdjustListener implements SeekListener {
    /**
     * Must hold the DynamicIslandSettings instance before any callback runs, because every
     * callback casts it; the no-argument constructor leaves it null.
     */
    public Object outer;
    /**
     * Offset base added to height and width values only; x and y ignore it.
     */
    public int kind;
    public Object target;

    public SizeAdjustListener() {

    }

    @Override
    public void onSeekEnd(View v, long value) {
        ((DynamicIslandSettings) outer).positionActivity.sendDataToService(9, 0);
        SeekBarRow row = (SeekBarRow) v;
        // Truncating cast: the seek position becomes an int, and a long outside the int range
        // would wrap.
        int intValue = (int) value;
        if (row.getTitle() == R.string.height) {
            Context context = ((DynamicIslandSettings) outer).getContext();
            // Integer arithmetic is evaluated as (kind * 4) / 100 and then added. With intValue 50
            // and kind 100 this gives 50 + 4 = 54; with kind 20, 80 / 100 is 0, so 50 is stored
            // unchanged.
            int progressValue = intValue + kind * 4 / 100;
            context.getSharedPreferences("sharedpreferences", 0).edit().putInt("height_dynamic", progressValue).apply();
        } else if (row.getTitle() == R.string.width) {
            Context context = ((DynamicIslandSettings) outer).getContext();
            // Same pattern as height with a 3/10 factor: intValue 50 with kind 100 gives 50 + 30 =
            // 80.
            int progressValue = intValue + kind * 3 / 10;
            context.getSharedPreferences("sharedpreferences", 0).edit().putInt("width_dynamic", progressValue).apply();
        } else if (row.getTitle() == R.string.x) {
            ((DynamicIslandSettings) outer).getContext().getSharedPreferences("sharedpreferences", 0).edit().putInt("x_dynamic", intValue).apply();
        } else if (row.getTitle() == R.string.y) {
            ((DynamicIslandSettings) outer).getContext().getSharedPreferences("sharedpreferences", 0).edit().putInt("y_dynamic", intValue).apply();
        }
    }


    @Override
    public void onSeekStart() {
        ((DynamicIslandSettings) outer).positionActivity.sendDataToService(8, 0);
    }

    @Override
    public void onSeekChanged(View v, long value) {
        int intValue = (int) value;
        SeekBarRow row = (SeekBarRow) v;
        // Uses the same offsets as onSeekEnd, so the value previewed while dragging equals the
        // value saved when the drag ends.
        if (row.getTitle() == R.string.height) {
            ((DynamicIslandSettings) outer).positionActivity.sendDataToService(4, intValue + kind * 4 / 100);
        } else if (row.getTitle() == R.string.width) {
            ((DynamicIslandSettings) outer).positionActivity.sendDataToService(3, intValue + kind * 3 / 10);
        } else if (row.getTitle() == R.string.x) {
            ((DynamicIslandSettings) outer).positionActivity.sendDataToService(6, intValue);
        } else if (row.getTitle() == R.string.y) {
            ((DynamicIslandSettings) outer).positionActivity.sendDataToService(7, intValue);
        }
    }
}
