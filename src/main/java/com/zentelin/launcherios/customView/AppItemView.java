package com.zentelin.launcherios.customView;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.utils.LauncherUtils;

import app.dragview.ItemIconView;

/**
 * App row: an icon, the label to its right, and a 1 px divider under the icon.
 */
public final class AppItemView extends RelativeLayout {
    public final ClickableImageView iconView;
    public final TextM labelView;
    public final ItemIconView divider;

    public AppItemView(Context context) {
        super(context);
        int i = getResources().getDisplayMetrics().widthPixels;
        this.iconView = new ClickableImageView(context);
        // A fixed id lets the label and divider be placed relative to the icon.
        this.iconView.setId(23);
        // Sizes scale with screen width. At 1080 px the icon is 135 px, side margins 75, top and
        // bottom 32, and label end padding 64 (3/50 is 6%).
        int i2 = (int) ((((float) i) * 12.5f) / 100.0f);
        ViewGroup.MarginLayoutParams layoutParams = new RelativeLayout.LayoutParams(i2, i2);
        int i3 = (i * 7) / 100;
        layoutParams.setMargins(i3, (i * 3) / 100, i3, (i * 3) / 100);
        addView(this.iconView, layoutParams);
        this.labelView = new TextM(context);
        this.labelView.setTextColor(-1);
        this.labelView.setTextSize(0, (((float) i) * 4.0f) / 100.0f);
        this.labelView.setGravity(Gravity.CENTER_VERTICAL);
        this.labelView.setSingleLine();
        this.labelView.setEllipsize(TextUtils.TruncateAt.END);
        int i4 = (i * 3) / 50;
        this.labelView.setPadding(0, 0, i4, 0);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -1);
        // Rules 6, 8 and 17 are ALIGN_TOP, ALIGN_BOTTOM and END_OF, so the label spans the icon's
        // height beside it.
        layoutParams2.addRule(6, this.iconView.getId());
        layoutParams2.addRule(8, this.iconView.getId());
        layoutParams2.addRule(17, this.iconView.getId());
        addView(this.labelView, layoutParams2);
        this.divider = new ItemIconView(context);
        // White at alpha 0x40, about 25% opacity.
        this.divider.setBackgroundColor(Color.parseColor("#40ffffff"));
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-1, 1);
        layoutParams3.setMargins(0, 0, i4, 0);
        layoutParams3.addRule(17, this.iconView.getId());
        // Rule 3 is BELOW.
        layoutParams3.addRule(3, this.iconView.getId());
        addView(this.divider, layoutParams3);
    }

    public void setApp(ItemApplication itemApplication) {
        // A changed label takes precedence over the app's own label.
        if (itemApplication.getLabelChange() != null) {
            this.labelView.setText(itemApplication.getLabelChange());
        } else {
            this.labelView.setText(itemApplication.getLabel());
        }
        // The icon is loaded at the same 12.5% of screen width as its view.
        LauncherUtils.loadAppIcon(this.iconView, itemApplication, (int) ((((float) getResources().getDisplayMetrics().widthPixels) * 12.5f) / 100.0f));
    }
}
