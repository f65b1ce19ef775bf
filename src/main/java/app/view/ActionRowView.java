/*
 * Builds a horizontal row of an icon, a single-line text and a trailing arrow, with every size
 * taken as a fraction of the screen width in pixels. The constructor only prepares the text view.
 * setData then adds the three children in that order, and setTextSearch can change the text at any
 * time afterwards.
 */
package app.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zentelin.launcherios.customView.TextM;

import ios.launcher.launcherios.iphone.R;

public final class ActionRowView extends LinearLayout {

    public final TextM textView;

    public ActionRowView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        textView = new TextM(context);
        textView.setTextColor(Color.WHITE);
        // Text size is 3.5% of the screen width in raw pixels, so a 1080-pixel-wide screen gives
        // 37.8 px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.5F * getResources().getDisplayMetrics().widthPixels / 100);
        textView.setSingleLine();
        // Truncating at the start keeps the end of a long string visible.
        textView.setEllipsize(TextUtils.TruncateAt.START);
    }

    /**
     * Call once per row: each call appends three new children, and after the first call textView
     * already has a parent.
     */
    public void setData(int drawable) {
        DisplayMetrics display = getResources().getDisplayMetrics();
        int width = display.widthPixels;
        ImageView iconView = new ImageView(getContext());
        // On a 1080-pixel screen the icon is 75 px square with 30 px margins (1080 × 2.8 / 100 =
        // 30.24, truncated).
        int size = width * 7 / 100;
        int padding = (int) (width * 2.8F / 100);
        iconView.setImageResource(drawable);
        LinearLayout.LayoutParams iconParam = new LayoutParams(size, size);
        iconParam.setMargins(padding, padding, padding, padding);
        addView(iconView, iconParam);
        // Zero width with weight 1 lets the text take all the space left between the icon and the
        // arrow.
        LinearLayout.LayoutParams paramText = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F);
        addView(textView, paramText);
        padding = (int) (width * 4.5F / 100);
        ImageView arrowIcon = new ImageView(getContext());
        arrowIcon.setPadding(padding, 0, padding, 0);
        arrowIcon.setImageResource(R.drawable.ic_next);
        // The arrow box is 10.9% by 6% of the width, and its horizontal padding of 4.5% shrinks
        // the drawn image inside it.
        LinearLayout.LayoutParams iconArrow = new LinearLayout.LayoutParams((int)(width * 10.9F / 100), width * 6 / 100);
        addView(arrowIcon, iconArrow);
    }

    public void setTextSearch(String search) {
        textView.setText(search);
    }
}
