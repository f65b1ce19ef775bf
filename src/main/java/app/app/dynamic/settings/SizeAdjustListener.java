package app.dynamic.settings;

import android.content.Context;
import android.view.View;

import ios.launcher.launcherios.iphone.R;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import launcherui.SeekBarRow;
import launcherui.SeekListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Serves both as a seek listener for DynamicIslandSettings and as a Retrofit callback. kind
 * selects the callback behaviour and is also an argument to the size conversion.
 */
public final class SizeAdjustListener implements SeekListener, Callback {
    public Object outer;
    public int kind;
    public Object target;

    public SizeAdjustListener(int kind, Object outer, Object target) {
        this.kind = kind;
        this.outer = outer;
        this.target = target;
    }

    public SizeAdjustListener(int kind) {
        this.kind = kind;
    }

    // kind 0 and 1 complete a future, any other kind forwards to the callback on the call's executor
    @Override
    public void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 0:
                ((CompletableFuture) target).completeExceptionally(t);
                break;
            case 1:
                ((CompletableFuture) target).completeExceptionally(t);
                break;
            default:
                // This path needs outer to be a retrofit2.q_2, and it hands the failure to the
                // target callback on that executor.
                Executor executor = ((retrofit2.q_2) outer).c;
                Callback callback = (Callback) target;
                executor.execute(new androidx.room.e_2(23, this, callback, t));
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            case 0:
                // Only a successful HTTP status completes with the body. Any other status fails
                // the future with an HttpException that carries the response.
                if (response.rawResponse.isSuccessful()) {
                    ((CompletableFuture) target).complete(response.body);
                } else {
                    ((CompletableFuture) target).completeExceptionally(new HttpException(response));
                }
                break;
            case 1:
                ((CompletableFuture) target).complete(response);
                break;
            default:
                Executor executor = ((retrofit2.q_2) outer).c;
                Callback callback = (Callback) target;
                executor.execute(new androidx.room.e_2(22, this, callback, response));
        }
    }

    /**
     * Leaves outer null and kind 0. The seek methods need outer to be a DynamicIslandSettings.
     */
    public SizeAdjustListener() {

    }

    @Override
    public void onSeekEnd(View v, long value) {
        ((DynamicIslandSettings) outer).positionActivity.sendDataToService(9, 0);
        SeekBarRow row = (SeekBarRow) v;
        int intValue = (int) value;
        // Rows are matched by their title resource. Height and width are stored after the same
        // conversion onSeekChanged sends, so the saved value matches the preview. x and y are
        // stored unchanged.
        if (row.getTitle() == R.string.height) {
            Context context = ((DynamicIslandSettings) outer).getContext();
            int progressValue = androidx.activity.a.c(kind, 4, 100, intValue);
            context.getSharedPreferences("sharedpreferences", 0).edit().putInt("height_dynamic", progressValue).apply();
        } else if (row.getTitle() == R.string.width) {
            Context context = ((DynamicIslandSettings) outer).getContext();
            int progressValue = androidx.activity.a.c(kind, 3, 10, intValue);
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
        // The long value is truncated to int. Rows with other titles are ignored.
        int intValue = (int) value;
        SeekBarRow row = (SeekBarRow) v;
        if (row.getTitle() == R.string.height) {
            ((DynamicIslandSettings) outer).positionActivity.sendDataToService(4, androidx.activity.a.c(kind, 4, 100, intValue));
        } else if (row.getTitle() == R.string.width) {
            ((DynamicIslandSettings) outer).positionActivity.sendDataToService(3, androidx.activity.a.c(kind, 3, 10, intValue));
        } else if (row.getTitle() == R.string.x) {
            ((DynamicIslandSettings) outer).positionActivity.sendDataToService(6, intValue);
        } else if (row.getTitle() == R.string.y) {
            ((DynamicIslandSettings) outer).positionActivity.sendDataToService(7, intValue);
        }
    }
}
