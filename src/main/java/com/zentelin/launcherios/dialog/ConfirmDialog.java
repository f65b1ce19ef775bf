/*
 * Builds a two-button confirmation card in code on top of ImmersiveDialog. The constructor only
 * stores the title, message, confirm label and callback, and onCreate reads them when the dialog
 * is created. The cancel button's CancelButtonListener and the confirm button's
 * ConfirmButtonListener read the public callback field, call onCancel or onConfirm, then dismiss
 * the dialog.
 */
package com.zentelin.launcherios.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zentelin.launcherios.customView.TextB;
import com.zentelin.launcherios.customView.TextM;
import com.zentelin.launcherios.utils.LauncherUtils;
import com.zentelin.launcherios.view.ItemRemoveAction;

import ios.launcher.launcherios.iphone.R;

public final class ConfirmDialog extends ImmersiveDialog {

    public final String title;
    public final String message;
    public final String confirmText;

    /**
     * Comes in as an ItemRemoveAction and is read by both button listeners, so a null value would
     * throw as soon as either button is clicked.
     */
    public final DialogCallback callback;

    public ConfirmDialog(Context context, String titleRes, String messageRes, String confirmTextRes, ItemRemoveAction listener) {
        super(context);
        callback = listener;
        title = titleRes;
        message = messageRes;
        confirmText = confirmTextRes;
    }

    /**
     * Chooses by view id: 123, the confirm button's id, calls onConfirm, and any other id calls
     * nothing; the dialog is cancelled in both cases.
     */
    public void onClick(View view) {
        if (view.getId() == 123 /*action*/)
            callback.onConfirm();

        this.cancel();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All sizes scale with the screen width in pixels. At 1080 px the card is 777 px wide
        // (integer 1080*72/100), padding is 43 px (1080/25) and the button row is 124 px tall.
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;


        // The outer container centres the fixed-width card inside the dialog window.
        LinearLayout container = new LinearLayout(getContext());
        container.setGravity(Gravity.CENTER);

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        container.addView(layout, screenWidth * 72 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(container);

        int padding = screenWidth / 25;
        layout.setBackground(LauncherUtils.createScreenRoundedDrawable(Color.parseColor("#eaffffff"), getContext()));


        TextB titleView_create = new TextB(getContext());
        titleView_create.setTextColor(Color.BLACK);
        // Title size is 4.3% of the screen width, which gives 46.44 at 1080 px; the message below
        // uses 3.3%.
        titleView_create.setTextSize(0, screenWidth * 4.3f / 100);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The top margin is 4/3 of the padding and the bottom margin 1/6 of it. With padding 43
        // that gives 57 and 7 px, so the title sits tight above the message.
        params.setMargins(padding, padding * 4 / 3, padding, padding / 6);
        layout.addView(titleView_create, params);
        titleView_create.setText(title);
        TextM messageView_create = new TextM(getContext());
        messageView_create.setText(message);
        messageView_create.setGravity(Gravity.CENTER_HORIZONTAL);
        messageView_create.setTextColor(Color.BLACK);
        messageView_create.setEllipsize(TextUtils.TruncateAt.END);
        messageView_create.setTextSize(0, screenWidth * 3.3f / 100);
        // The title is a single line with a marquee ellipsis, and setSelected(true) is what lets
        // the marquee scroll, so long titles scroll instead of wrapping.
        titleView_create.setSingleLine();
        titleView_create.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleView_create.setSelected(true);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params2.setMargins(padding, 0, padding, padding * 4 / 3);
        layout.addView(messageView_create, params2);
        // One-pixel divider between the text block and the button row.
        View hLine = new View(getContext());
        hLine.setBackgroundColor(Color.parseColor("#30000000"));
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                1
        );
        layout.addView(hLine, params3);

        LinearLayout dualLayout = new LinearLayout(getContext());
        dualLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Row height is 11.5% of the screen width, truncated to int: 124 px at 1080 px.
        layout.addView(dualLayout, ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenWidth * 11.5f / 100));

        TextM textView1 = new TextM(getContext());
        // Ids 124 for cancel and 123 for confirm; onClick tests for 123.
        textView1.setId(124);
        textView1.setTextColor(Color.parseColor("#3478f6"));
        textView1.setTextSize(0, screenWidth * 4.3f / 100);
        textView1.setText(R.string.cancel);
        textView1.setOnClickListener(new CancelButtonListener(this));
        textView1.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 on both buttons splits the row into equal halves around the 1 px
        // vertical divider.
        dualLayout.addView(textView1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        View vLine = new View(getContext());
        vLine.setBackgroundColor(Color.parseColor("#30000000"));
        dualLayout.addView(vLine, 1, ViewGroup.LayoutParams.MATCH_PARENT);
        TextB textView = new TextB(getContext());
        textView.setId(123);
        // The confirm button uses its own colour and shows the caller's confirmText instead of a
        // string resource.
        textView.setTextColor(Color.parseColor("#ea4e3d"));
        textView.setTextSize(0, screenWidth * 4.3f / 100);
        textView.setText(confirmText);
        textView.setOnClickListener(new ConfirmButtonListener(this));
        textView.setGravity(Gravity.CENTER);
        dualLayout.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

}
