/*
 * Builds one labelled tile for the expanded connect panel: a round icon above a bold title and a
 * status line, stacked and centred in a vertical column. Every size is a fixed fraction of the
 * screen width, so tiles scale with the device. Callers set the icon and title once with
 * setIconAndTitle. setColorState then shows a toggle by writing both the status text and the
 * icon's circle colour, and setContent can replace that status text afterwards.
 */
package com.zentelin.launcherios.view.controlcenter.view.connect;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentelin.launcherios.customView.TextB;
import com.zentelin.launcherios.customView.TextM;
import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

public final class ConnectItem extends LinearLayout {
    public final ImageView iconView;
    public final TextB titleView;
    public final TextM contentView;

    public final void setContent(String value) {
        this.contentView.setText(value);
    }

    /**
     * TextView treats this int as a string resource id, so it must name a string resource rather
     * than be a number to display.
     */
    public final void setContent(int value) {
        this.contentView.setText(value);
    }

    public ConnectItem(Context context) {
        super(context);
        int screenWidth = LauncherUtils.getScreenWidth(context);
        // Side padding is a 25th of the width, e.g. 43 px on a 1080 px screen.
        int spacing = screenWidth / 25;

        setOrientation(LinearLayout.VERTICAL);
        // Centres the icon and both texts in the column.
        setGravity(Gravity.CENTER_HORIZONTAL);
        setPadding(spacing, 0, spacing, 0);

        // The icon is a square 14% of the width with a 110th as inner padding, so 1080 px gives a
        // 151 px square padded by 9 px.
        int iconSize = (14 * screenWidth) / 100;
        int iconPadding = screenWidth / 110;

        iconView = new ImageView(context);
        iconView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        addView(iconView, iconSize, iconSize);

        titleView = new TextB(context);
        titleView.setTextColor(-1);
        // Text size is 2.7% of the width in pixels, e.g. 29.16 px on a 1080 px screen; the status
        // line uses the same size.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (2.7f * screenWidth) / 100.0f);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        ViewGroup.MarginLayoutParams titleParams = new LinearLayout.LayoutParams(-2, -2);
        titleParams.setMargins(0, screenWidth / 80, 0, 0);
        addView(titleView, titleParams);

        contentView = new TextM(context);
        contentView.setTextColor(-1);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (2.7f * screenWidth) / 100.0f);
        contentView.setSingleLine();
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        addView(contentView, -2, -2);
    }

    public final void setIconAndTitle(int iconRes, int titleRes) {
        iconView.setImageResource(iconRes);
        titleView.setText(titleRes);
    }

    /**
     * An inactive tile ignores iconBackgroundColor and gets the translucent white circle, and
     * either branch overwrites any text set through setContent.
     */
    public final void setColorState(int iconBackgroundColor, boolean isActive) {
        TextView textView = contentView;
        ImageView imageView = iconView;
        if (isActive) {
            textView.setText(R.string.on);
            imageView.setBackground(LauncherUtils.createCircleDrawable(iconBackgroundColor));
        } else {
            textView.setText(R.string.off);
            imageView.setBackground(LauncherUtils.createCircleDrawable(Color.parseColor("#30ffffff")));
        }
    }
}
