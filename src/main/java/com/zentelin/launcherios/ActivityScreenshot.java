package com.zentelin.launcherios;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.zentelin.launcherios.service.ServiceScreen;

import ios.launcher.launcherios.iphone.R;

import app.task.TaskRunnable;

/**
 * Asks for screen-capture permission, hands the result to ServiceScreen, then closes itself.
 */
public class ActivityScreenshot extends Activity {
    public MediaProjectionManager projectionManager;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED. Any other result code, or OK with a
        // request code other than 100, ends at the toast.
        if (resultCode == -1) {
            if (requestCode == 100) {
                // The clone gives the service its own Intent, separate from the one this finishing
                // activity received.
                ServiceScreen.startWithResult(this, (Intent) intent.clone());
                finish();
                return;
            }
        } else if (resultCode == 0) {
            // A cancel still starts the service, with a null intent, and then also shows the
            // toast.
            ServiceScreen.startWithResult(this, null);
        }
        Toast.makeText(this, R.string.not_granted, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // Deferred 100 ms on the main looper.
        new Handler().postDelayed(new TaskRunnable(this, 9), 100);
    }
}
