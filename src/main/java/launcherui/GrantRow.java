/*
 * A horizontal row with a text that fills the width and a "grant" button at the end. Padding comes
 * from the screen width, setTextContent sets the text, setOnGrantClick attaches the button's click
 * handler, and setStatus dims the button once the permission is granted.
 */
package launcherui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.zentelin.launcherios.customView.SizedTextView;
import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

public final class GrantRow extends LinearLayout {
    public final SizedTextView textView;
    public final SizedTextView actionButton;

    public GrantRow(Context context) {
        super(context);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        int width = LauncherUtils.getScreenWidth(context);
        // On a 1080-px screen the padding is 43 px on the sides and 21 px at the top and bottom,
        // using integer division.
        int padding = width / 25;
        setPadding(padding, padding / 2, padding, padding / 2);

        textView = new SizedTextView(context);
        textView.setupText(4.5f, 400);
        textView.setTextColor(Color.parseColor("#333333"));
        addView(textView, new LinearLayout.LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT,
                1f
        ));

        actionButton = new SizedTextView(context);
        // The button is padded by the full padding horizontally and by a quarter of it vertically,
        // so 43 and 10 px on 1080 px.
        actionButton.setPadding(padding, padding / 4, padding, padding / 4);
        actionButton.setupText(4.5f, 400);
        actionButton.setTextColor(Color.WHITE);
        actionButton.setBackgroundResource(R.drawable.sel_tv_action_ads);
        actionButton.setText(R.string.grant);
        addView(actionButton, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Only the alpha changes, so a granted row still passes clicks to the listener set by
     * setOnGrantClick.
     */
    public void setStatus(boolean granted) {
        View button = this.actionButton;
        if (granted) {
            button.setAlpha(0.4f);
        } else {
            button.setAlpha(1f);
        }
    }

    /**
     * The int goes to setText as is, the same way the button gets its R.string.grant label.
     */
    public void setTextContent(int text) {
        textView.setText(text);
    }

    public void setOnGrantClick(View.OnClickListener clickListener) {
        actionButton.setOnClickListener(clickListener);
    }
}
