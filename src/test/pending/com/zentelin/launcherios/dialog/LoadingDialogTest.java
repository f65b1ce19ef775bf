package com.zentelin.launcherios.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import ios.launcher.launcherios.iphone.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The loading dialog shows its message under a spinning image. */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void showLoadingShowsTheMessageAndSpins() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.showLoading(R.string.download);
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.download), ((TextView) dialog.findViewById(R.id.tv_load)).getText().toString());
        assertNotNull(dialog.loadingImage.getAnimation());
    }
}
