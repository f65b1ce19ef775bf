/*
 * Builds an alert card in code with a title, a message and one or two stacked buttons. The
 * constructors store the strings, resolving resource ids at once in the int variant, and set
 * hasConfirm; onCreate reads these fields. Both buttons pass through PositiveClickListener or
 * NegativeClickListener into onClick. onClick picks the callback method from the clicked view's
 * id, then cancels the dialog.
 */
package com.zentelin.launcherios.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.dynamic.settings.CallbackAdapter;

import com.zentelin.launcherios.customView.TextB;
import com.zentelin.launcherios.customView.TextM;
import com.zentelin.launcherios.utils.LauncherUtils;
import com.zentelin.launcherios.view.ItemRemoveAction;

import ios.launcher.launcherios.iphone.R;

public final class MessageDialog extends ImmersiveDialog {

    /**
     * Decides whether onCreate adds the confirm button; only the Activity constructor sets it to
     * false.
     */
    public final boolean hasConfirm;
    public final String title;
    public final String message;

    public final DialogCallback callback;
    /**
     * The Activity constructor leaves this null; onCreate reads it only when hasConfirm is true.
     */
    public String confirmText;

    /**
     * Resource ids become strings here, so the context must be able to load them at construction
     * time.
     */
    public MessageDialog(Context context, int titleRes, int messageRes, int confirmTextRes, CallbackAdapter listener) {
        super(context);
        hasConfirm = true;
        callback = listener;
        title = context.getString(titleRes);
        message = context.getString(messageRes);
        confirmText = context.getString(confirmTextRes);
    }

    public MessageDialog(Context context, String titleRes, String messageRes, String confirmTextRes, ItemRemoveAction listener) {
        super(context);
        hasConfirm = true;
        callback = listener;
        title = titleRes;
        message = messageRes;
        confirmText = confirmTextRes;
    }

    /**
     * Takes no confirm text and sets hasConfirm false, so the card shows only the cancel button.
     */
    public MessageDialog(Activity activity, String titleRes, String messageRes, CallbackAdapter listener) {
        super(activity);
        hasConfirm = false;
        callback = listener;
        title = titleRes;
        message = messageRes;
    }

    /**
     * Id 123, the confirm button, calls onConfirm, and any other id, such as cancel's 124, calls
     * onCancel. A null callback skips both, but cancel() runs in every case.
     */
    public void onClick(View view) {
        if (callback != null) {
            if (view.getId() == 123 /*action*/)
                callback.onConfirm();
            else
                callback.onCancel();
        }

        cancel();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // Sizes scale with the screen width. At 720 px the card is 518 px wide, padding is 28 px
        // and each button is 82 px tall.
        int screenWidth = displayMetrics.widthPixels;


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
        titleView_create.setTextSize(0, screenWidth * 4.3f / 100);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // With padding 28 the title's top margin is 28*4/3 = 37 px and its bottom margin 28/6 = 4
        // px.
        params.setMargins(padding, padding * 4 / 3, padding, padding / 6);
        layout.addView(titleView_create, params);
        titleView_create.setText(title);
        TextM messageView_create = new TextM(getContext());
        messageView_create.setText(message);
        messageView_create.setGravity(Gravity.CENTER_HORIZONTAL);
        messageView_create.setTextColor(Color.BLACK);
        messageView_create.setEllipsize(TextUtils.TruncateAt.END);
        messageView_create.setTextSize(0, screenWidth * 3.3f / 100);
        titleView_create.setSingleLine();
        titleView_create.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // Selection lets the marquee scroll titles that are too long for one line.
        titleView_create.setSelected(true);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params2.setMargins(padding, 0, padding, padding * 4 / 3);
        layout.addView(messageView_create, params2);
        View hLine = new View(getContext());
        hLine.setBackgroundColor(Color.parseColor("#30000000"));
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                1
        );
        layout.addView(hLine, params3);

        // The confirm button and the divider after it exist only when hasConfirm is set, so the
        // one-button form puts cancel right under the first divider.
        if (hasConfirm) {
            TextB textView = new TextB(getContext());
            textView.setId(123);
            textView.setTextColor(Color.parseColor("#3478f6"));
            textView.setTextSize(0, screenWidth * 4.3f / 100);
            textView.setText(confirmText);
            textView.setOnClickListener(new PositiveClickListener(this));
            textView.setGravity(Gravity.CENTER);
            // Buttons fill the full width and stack vertically, not side by side as in
            // ConfirmDialog.
            layout.addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenWidth * 11.5f / 100));
            View hLine2 = new View(getContext());
            hLine2.setBackgroundColor(Color.parseColor("#30000000"));
            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1
            );
            layout.addView(hLine2, params4);
        }

        TextM textView2 = new TextM(getContext());
        // Id 124 is not 123, so onClick treats this button as cancel.
        textView2.setId(124);
        textView2.setTextColor(Color.parseColor("#3478f6"));
        textView2.setTextSize(0, screenWidth * 4.3f / 100);
        textView2.setText(R.string.cancel);
        textView2.setOnClickListener(new NegativeClickListener(this));
        textView2.setGravity(Gravity.CENTER);
        layout.addView(textView2, ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenWidth * 11.5f / 100));
    }

}
