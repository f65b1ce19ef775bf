/*
 * Builds a centred card entirely in code, with every size derived from the screen width: a
 * single-line title, a message, a cover image, and confirm and cancel buttons, each preceded by a
 * hairline divider. Confirm goes through ActionClickListener, which calls onConfirm on the stored
 * callback and dismisses the dialog. Cancel goes through DismissClickListener. onClick offers a
 * second route: view id 123 maps to onConfirm and any other id maps to onCancel, and then the
 * dialog is cancelled. The message and image resources are fixed in the constructor.
 */
package com.zentelin.launcherios.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentelin.launcherios.customView.TextB;
import com.zentelin.launcherios.customView.TextM;
import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

import app.dynamic.settings.CallbackAdapter;

public final class DownloadDialog extends ImmersiveDialog {

    /**
     * This is assigned from the CallbackAdapter passed in, so that type is a DialogCallback.
     * onClick skips reporting when it is null but still cancels.
     */
    public final DialogCallback callback;
    public final int messageRes;// R.string.content_widget
    public final int iconRes;// R.drawable.cover_widget

    public DownloadDialog(Context context, CallbackAdapter callbackAdapter) {
        super(context);
        this.callback = callbackAdapter;
        this.messageRes = R.string.content_widget;
        this.iconRes = R.drawable.cover_widget;
    }

    /**
     * Id 123 is the id given to the confirm button in onCreate, so a click from that button
     * confirms. A click from any other view, including the cancel button with id 124, reports
     * cancel. The dialog is cancelled in both cases.
     */
    public void onClick(View view) {
        DialogCallback callback = this.callback;
        if (callback != null) {
            if (view.getId() == 123) {
                callback.onConfirm();
            } else {
                callback.onCancel();
            }
        }

        this.cancel();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // All sizes below are fractions of this pixel width; the examples assume a width of 1080.
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;

        LinearLayout rootLayout = new LinearLayout(getContext());
        rootLayout.setGravity(Gravity.CENTER);

        LinearLayout contentLayout =  new LinearLayout(this.getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // The card width is 72% of the screen in integer math, so 1080 * 72 / 100 = 777 px. Its
        // height wraps the content.
        rootLayout.addView(contentLayout, (screenWidth * 72 / 100), ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setContentView(rootLayout);
        // This is the base spacing unit: 1080 / 25 = 43 px.
        int margin = screenWidth / 25;
        Context context = this.getContext();
        contentLayout.setBackground(LauncherUtils.createScreenRoundedDrawable(Color.parseColor("#eaffffff"), context));
        TextB titleView = new TextB(this.getContext());
        titleView.setTextColor(Color.BLACK);
        float width = (float) screenWidth;
        // The title size is 4.3% of the width in raw pixels, which is 46.44 px at 1080. Both
        // buttons reuse this size.
        float textSize = (width * 4.3F) / 100.0F;
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With integer division the side margins are 43, the top margin is 43 * 4 / 3 = 57 and the
        // bottom margin is 43 / 6 = 7.
        titleParams.setMargins(margin, margin * 4 / 3, margin, margin / 6);
        contentLayout.addView(titleView, titleParams);
        titleView.setText(R.string.download);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A marquee scrolls only while its TextView is selected, so this starts the scroll when
        // the title is too long for one line.
        titleView.setSelected(true);
        TextView messageView = new TextM(this.getContext());
        messageView.setText(this.messageRes);
        messageView.setGravity(Gravity.CENTER_HORIZONTAL);
        messageView.setTextColor(Color.BLACK);
        messageView.setEllipsize(TextUtils.TruncateAt.END);
        // The message text is 3.3% of the width, which is 35.64 px at 1080.
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width * 3.3F) / 100.0F);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.setMargins(margin, 0, margin, margin * 4 / 3);
        contentLayout.addView(messageView, messageParams);


        ImageView coverView = new ImageView(this.getContext());
        coverView.setImageResource(this.iconRes);
        int imageWidth = screenWidth * 70 / 100;
        // This keeps a 1024:500 aspect ratio: a width of 756 px gives 756 * 500 / 1024 = 369 px of
        // height.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageWidth, imageWidth * 500 / 1024);
        imageParams.setMargins(0, 0, 0, margin);
        contentLayout.addView(coverView, imageParams);

        View divider = new View(this.getContext());
        divider.setBackgroundColor(Color.parseColor("#30000000"));
        // This is a one-pixel, full-width translucent black line placed above the confirm button;
        // the same line is added again above cancel.
        contentLayout.addView(divider, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        TextB agreeButton = new TextB(this.getContext());
        // This must stay 123 to match the id check in onClick.
        agreeButton.setId(123);
        agreeButton.setTextColor(Color.parseColor("#3478f6"));
        agreeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        agreeButton.setText(R.string.agree_app);
        agreeButton.setOnClickListener(new ActionClickListener(this));
        agreeButton.setGravity(Gravity.CENTER);
        // This is 11.5% of the width truncated to an int, so 124.2 becomes 124 px. Both buttons
        // use this height.
        int buttonHeight = (int) ((11.5F * width) / 100.0F);
        contentLayout.addView(agreeButton, ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight);
        divider = new View(this.getContext());
        divider.setBackgroundColor(Color.parseColor("#30000000"));
        contentLayout.addView(divider, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        TextM cancelButton = new TextM(this.getContext());
        cancelButton.setId(124);
        cancelButton.setTextColor(Color.parseColor("#3478f6"));
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        cancelButton.setText(R.string.cancel);
        cancelButton.setOnClickListener(new DismissClickListener(this));
        cancelButton.setGravity(Gravity.CENTER);
        contentLayout.addView(cancelButton, ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight);
    }
}
