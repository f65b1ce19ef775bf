/*
 * Builds the frame that every editor card shares: a dark rounded card with a header row holding an
 * icon and a column of title and subtitle, all sized as fractions of the screen width. Subclasses
 * add their own controls to root, fill the header through bindHeader, and override setViewWidget
 * and commit. Callers assign host, appPicker and the widget (through setViewWidget) before
 * subclasses read them. commit is where a subclass writes its edits back to the widget model, and
 * here it does nothing.
 */
package app.launcher.weather;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentelin.launcherios.customView.LifecycleTextView;
import com.zentelin.launcherios.customView.TextB;
import com.zentelin.launcherios.view.HomeScreenCallback;
import com.zentelin.launcherios.view.HomeScreenView;

import app.dragview.WidgetItemView;

public abstract class BaseCard extends CardView {
    public final RelativeLayout root;
    public final LinearLayout row;
    public final ImageView icon;
    public final TextB title;
    public final LifecycleTextView subtitle;
    public HomeScreenView appPicker;
    public WidgetItemView viewWidget;
    public HomeScreenCallback host;

    public BaseCard(Context context) {
        super(context);
        // Every size below scales with the screen width in pixels; on a 1080 px screen the
        // elevation is 10, the corner radius 60, the padding 39 and the icon 83.
        int chieuNgang = this.getResources().getDisplayMetrics().widthPixels;
        this.setCardBackgroundColor(Color.parseColor("#1c1c1e"));
        this.setCardElevation(chieuNgang / 100);
        this.setRadius(chieuNgang / 18);
        root = new RelativeLayout(context);
        addView(root, -1, -1);
        int padding = (int) ((3.7f * chieuNgang) / 100);
        row = new LinearLayout(context);
        // Id 121 is the anchor that the other cards use to place their hint text below this header
        // row.
        row.setId(121);
        row.setPadding(padding, 0, padding, 0);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(0, padding, 0, 0);
        root.addView(row, layoutParams);
        icon = new ImageView(context);
        int iconSize = (int) ((7.7f * chieuNgang) / 100);
        row.addView(icon, iconSize, iconSize);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Zero width with weight 1 lets the text column take whatever width the row has left after
        // the icon.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, -2, 1);
        layoutParams1.setMargins((int) ((2.4f * chieuNgang) / 100), 0, 0, 0);
        row.addView(linearLayout, layoutParams1);
        title = new TextB(context);
        title.setTextColor(Color.WHITE);
        title.setSingleLine();
        // Unit 0 is pixels, so the text size follows the screen width directly.
        title.setTextSize(0, (chieuNgang * 4f) / 100);
        linearLayout.addView(title, -2, -2);
        subtitle = new LifecycleTextView(context);
        subtitle.setTextColor(Color.parseColor("#8e8e8f"));
        subtitle.setSingleLine();
        subtitle.setTextSize(0, (chieuNgang * 2.5f) / 100);
        linearLayout.addView(subtitle, -2, -2);
    }

    public void commit() {
    }

    public final void bindHeader(int iconRes, int titleRes, String label) {
        int size = (int) ((7.7f * this.getResources().getDisplayMetrics().widthPixels) / 100f);
        // The icon is decoded at its display size, center-cropped, then rounded with a radius of
        // 42/180 of its side; an 83 px icon gets (83*42)/180 = 19 px corners.
        RequestOptions req = new RequestOptions()
                .override(size, size)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        new com.bumptech.glide.load.resource.bitmap.RoundedCorners((size * 42) / 180));
        Glide.with(this.icon)
                .load(iconRes)
                .apply(req)
                .into(this.icon);
        this.subtitle.setText(label);
        this.title.setText(titleRes);
    }

    public void setViewWidget(WidgetItemView widgetItemView) {
        this.viewWidget = widgetItemView;
    }
}
