/*
 * Shows a spinning image with a message. showLoading works before or after creation: it stores the
 * message, starts the spin only if the image already exists, and calls show() only when the dialog
 * isn't already showing. onCreate inflates dialog_load, puts a rounded background on the frame,
 * starts the spin and shows any stored message.
 */
package com.zentelin.launcherios.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

public final class LoadingDialog extends ImmersiveDialog {

    public String message;
    public ImageView loadingImage;

    public LoadingDialog(Context context) {
        super(context);
    }

    public static void startSpin(ImageView image) {
        // One full turn per second about pivot (0.5, 0.5). The linear interpolator keeps the speed
        // constant, and a repeat count of -1 keeps it spinning.
        RotateAnimation animation = new RotateAnimation(0f, 360f, 1, 0.5f, 1, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1000L);
        animation.setRepeatCount(-1);

        image.startAnimation(animation);
    }

    public final void showLoading(int messageRes) {
        // loadingImage stays null until onCreate runs, so on the first call onCreate starts the
        // spin.
        if (loadingImage != null)
            startSpin(loadingImage);

        message = getContext().getString(messageRes);

        if (!isShowing())
            show();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_load);
        ((FrameLayout) findViewById(R.id.llLoading)).setBackground(LauncherUtils.createScreenRoundedDrawable(Color.parseColor("#eaffffff"), getContext()));

        loadingImage = (ImageView) findViewById(R.id.im_load);
        startSpin(loadingImage);

        if (message != null) {
            ((TextView) findViewById(R.id.tv_load)).setText(message);
        }
    }

}
