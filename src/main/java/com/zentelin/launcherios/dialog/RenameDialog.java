/*
 * Text-entry dialog for editing a label or countdown text. Each constructor picks title and
 * message resources, where -1 means the rename defaults. It also sets up a non-cancelable,
 * transparent, edge-to-edge window whose flags a SystemUiVisibilityListener restores. onCreate
 * builds the card, prefills the EditText with initialText and stores container and input in public
 * fields. HideKeyboardClickListener then uses those fields when Save is pressed, and Cancel simply
 * cancels the dialog.
 */
package com.zentelin.launcherios.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.task.TaskRunnable;
import app.widget.editor.CountdownTextListener;

import com.zentelin.launcherios.customView.TextB;
import com.zentelin.launcherios.customView.TextM;
import com.zentelin.launcherios.utils.LauncherUtils;
import com.zentelin.launcherios.view.LabelUpdateListener;

import ios.launcher.launcherios.iphone.R;

public final class RenameDialog extends Dialog {

    /**
     * -1 tells onCreate to use the rename-widget message; any other value is a string resource id.
     */
    public final int messageRes;
    /**
     * -1 tells onCreate to use the generic rename title; any other value is a string resource id.
     */
    public final int titleRes;
    public final String initialText;

    public final StringCallback callback;
    /**
     * Set in onCreate and faded out by HideKeyboardClickListener, so it is null until the dialog
     * is created.
     */
    public LinearLayout container;
    /**
     * Set in onCreate; the keyboard is hidden from this field's window token.
     */
    public EditText input;

    /**
     * Label variant: both resource fields get the -1 sentinel, and visibility-listener mode 0 is
     * installed.
     */
    public RenameDialog(Context context, String textRes, LabelUpdateListener listener) {
        super(context);


        this.callback = listener;
        this.initialText = textRes;
        this.messageRes = -1;
        this.titleRes = -1;


        // Window features must be requested before content is set, which is why this happens here
        // and not in onCreate.
        requestWindowFeature(1);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCancelable(false);

        // Only layout flags are set and the navigation bar is not hidden, unlike ImmersiveDialog;
        // the listener applies these same flags again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        final View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(decorView, 0));
    }

    /**
     * Countdown variant: fixed countdown title and content_edit message, with listener mode 1,
     * which applies the same flags as mode 0.
     */
    public RenameDialog(Context context, String textRes, CountdownTextListener listener) {
        super(context);

        this.callback = listener;
        this.initialText = textRes;
        this.messageRes = R.string.content_edit;
        this.titleRes = R.string.countdown;


        requestWindowFeature(1);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCancelable(false);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        final View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(decorView, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // At 1080 px the card is 777 px wide and padding is 43 px, so the input's inner padding
        // and side margins are 21 px.
        int screenWidth = displayMetrics.widthPixels;


        container = new LinearLayout(getContext());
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
        params.setMargins(padding, padding * 4 / 3, padding, padding / 6);
        layout.addView(titleView_create, params);
        if (this.titleRes == -1) {
            titleView_create.setText(R.string.rename);
        } else {
            titleView_create.setText(this.titleRes);
        }

        TextM messageView_create = new TextM(getContext());
        if (this.messageRes == -1) {
            messageView_create.setText(R.string.content_rename_widget);
        } else {
            messageView_create.setText(this.messageRes);
        }
        messageView_create.setGravity(Gravity.CENTER_HORIZONTAL);
        messageView_create.setTextColor(Color.BLACK);
        messageView_create.setEllipsize(TextUtils.TruncateAt.END);
        messageView_create.setTextSize(0, screenWidth * 3.3f / 100);
        titleView_create.setSingleLine();
        titleView_create.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleView_create.setSelected(true);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params2.setMargins(padding, 0, padding, padding * 4 / 3);
        layout.addView(messageView_create, params2);

        input = new EditText(getContext());
        // A null initialText leaves the field empty, so the hint shows.
        if (this.initialText != null) {
            input.setText(this.initialText);
        }
        input.setSingleLine();
        input.setTextColor(Color.BLACK);
        input.setHintTextColor(Color.parseColor("#afafaf"));
        input.setTextSize(0, screenWidth * 3.3f / 100);
        input.setHint(R.string.hind_rename);
        input.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        input.setBackgroundResource(R.drawable.bg_edt_rename);

        LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params6.setMargins(padding / 2, 0, padding / 2, padding / 2);
        layout.addView(input, params6);

        View hLine = new View(getContext());
        hLine.setBackgroundColor(Color.parseColor("#30000000"));
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                1
        );
        layout.addView(hLine, params3);

        LinearLayout dualLayout = new LinearLayout(getContext());
        dualLayout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(dualLayout, ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenWidth * 11.5f / 100));

        TextM textView1 = new TextM(getContext());
        textView1.setId(124);
        textView1.setTextColor(Color.parseColor("#3478f6"));
        textView1.setTextSize(0, screenWidth * 4.3f / 100);
        textView1.setText(R.string.cancel);
        textView1.setOnClickListener(new CancelClickListener(this));
        textView1.setGravity(Gravity.CENTER);
        dualLayout.addView(textView1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        View vLine = new View(getContext());
        vLine.setBackgroundColor(Color.parseColor("#30000000"));
        dualLayout.addView(vLine, 1, ViewGroup.LayoutParams.MATCH_PARENT);
        TextB textView = new TextB(getContext());
        textView.setId(123);
        textView.setTextColor(Color.parseColor("#3478f6"));
        textView.setTextSize(0, screenWidth * 4.3f / 100);
        textView.setText(R.string.save);
        // Save does not pass any text on here; HideKeyboardClickListener hides the keyboard and
        // fades the card before its dispatched task runs.
        textView.setOnClickListener(new HideKeyboardClickListener(this));
        textView.setGravity(Gravity.CENTER);
        dualLayout.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // Select-all is turned on before focus is requested, so the prefilled text is highlighted
        // when focus arrives and typing replaces it.
        input.setSelectAllOnFocus(true);
        input.requestFocus();
        input.setSelected(true);
        // TaskRunnable code 13 runs 200 ms later, on the looper of the thread that runs onCreate.
        new Handler().postDelayed(new TaskRunnable(this, 13), 200);
    }
}
