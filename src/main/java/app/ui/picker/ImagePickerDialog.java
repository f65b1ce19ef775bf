/*
 * Untitled image picker with a transparent window, showing a four-column grid from
 * ImagePickerAdapter above a Gallery label and a Cancel label. Both labels route through onClick,
 * which tells them apart only by view id. Id 2 starts a system chooser for JPEG or PNG images
 * through the host's activity, and every call then cancels the dialog. Back presses and outside
 * taps do not close it.
 */
package app.ui.picker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.picker.adapters.ImagePickerAdapter;

import com.zentelin.launcherios.customView.TextB;
import com.zentelin.launcherios.customView.TextM;
import com.zentelin.launcherios.ui.zendevel.ActivityZendeVel;
import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

import zendevel.ZendeVelCallback;

public final class ImagePickerDialog extends Dialog {
    public final ZendeVelCallback host;

    public ImagePickerDialog(Context context, ZendeVelCallback zendeVelCallback) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back presses and outside taps don't dismiss it; only the cancel() in
        // onClick shown here does.
        setCancelable(false);
        this.host = zendeVelCallback;
    }

    public void onClick(View view) {
        // Only the gallery label gets id 2; any other view keeps View.NO_ID and falls through to
        // cancel.
        if (view.getId() == 2) {
            ActivityZendeVel activity = this.host.owner.activity;
            Intent intent = new Intent("android.intent.action.GET_CONTENT").setType("image/*")
                    .addCategory("android.intent.category.OPENABLE");
            intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/jpeg", "image/png"});
            // Request code 3 comes back to the activity's onActivityResult, so the chosen image is
            // handled there, after this dialog has already been cancelled.
            activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.app_name)), 3);
        }
        cancel();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isThemeEnabled = LauncherUtils.isLauncherThemeEnabled(getContext());
        int j = getContext().getResources().getDisplayMetrics().widthPixels;
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setGravity(Gravity.CENTER);
        LinearLayout linearLayout2 = new LinearLayout(getContext());
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        linearLayout2.setGravity(Gravity.CENTER_HORIZONTAL);
        // The panel is 72% by 130% of the screen width, for example 777 x 1404 px at 1080.
        linearLayout.addView(linearLayout2, (j * 72) / 100, (j * 130) / 100);
        setContentView(linearLayout);
        int i2 = j / 30;
        RecyclerView prefRecyclerView = new RecyclerView(getContext());
        // Height 0 with weight 1 lets the grid take whatever height the separators and the two
        // 11.5% labels leave.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 0, 1);
        params.setMargins(0, i2, 0, i2);
        linearLayout2.addView(prefRecyclerView, params);
        ImagePickerAdapter adapter = new ImagePickerAdapter(getContext(),
                new com.google.android.material.internal.b(this, 15));
        prefRecyclerView.setAdapter(adapter);
        // Four columns, vertical, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, 1, false);
        prefRecyclerView.setLayoutManager(layoutManager);
        View horizontalLine = new View(getContext());
        horizontalLine.setBackgroundColor(Color.parseColor("#30000000"));
        // One-pixel separators split the grid from the labels and the two labels from each other.
        linearLayout2.addView(horizontalLine, -1, 1);
        TextB tvGallery = new TextB(getContext());
        // Must match the check in onClick, or a tap on Gallery would only close the dialog.
        tvGallery.setId(2);
        tvGallery.setTextColor(Color.parseColor("#3478f6"));
        tvGallery.setTextSize(0, (4.3f * j) / 100);
        tvGallery.setText(R.string.gallery);
        tvGallery.setOnClickListener(new GalleryClickListener(this));
        tvGallery.setGravity(Gravity.CENTER);
        // Each label is 11.5% of the width tall, 124 px at 1080, with text at 4.3% of the width,
        // 46.4 px.
        linearLayout2.addView(tvGallery, -1, (int) ((j * 11.5f) / 100));
        View horizontalLine2 = new View(getContext());
        horizontalLine2.setBackgroundColor(Color.parseColor("#30000000"));
        linearLayout2.addView(horizontalLine2, -1, 1);
        TextM tvCancel = new TextM(getContext());
        tvCancel.setTextColor(Color.parseColor("#3478f6"));
        tvCancel.setTextSize(0, (4.3f * j) / 100);
        tvCancel.setText(R.string.cancel);
        tvCancel.setOnClickListener(new CancelClickListener(this));
        tvCancel.setGravity(Gravity.CENTER);
        linearLayout2.addView(tvCancel, -1, (int) ((j * (float) 11.5) / 100));
        // The theme setting chooses only the panel background; the label colours are the same in
        // both cases.
        if (isThemeEnabled) {
            linearLayout2.setBackground(LauncherUtils.createScreenRoundedDrawable(Color.parseColor("#eaffffff"), getContext()));
        } else {
            linearLayout2.setBackground(LauncherUtils.createScreenRoundedDrawable(Color.parseColor("#ea333333"), getContext()));
        }
    }
}
