/*
 * Editor card for a system widget. A rounded "show background" row with an on/off switch image
 * sits above the card bottom, the title label sits above that row, and a color button below the
 * row's right end opens a color dialog. setViewWidget shows the icon of the installed app whose
 * package matches the widget, falling back to the launcher icon, and sets the switch to the
 * model's flag. ShowBgClickListener flips that flag, and commit asks the SystemWidgetView to
 * update its background. appPicker must be set before setViewWidget, because its app list is
 * searched.
 */
package app.launcher.weather;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.zentelin.launcherios.customView.TextM;
import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetSystem;
import com.zentelin.launcherios.utils.LauncherUtils;
import com.zentelin.launcherios.view.HomeScreenView;

import app.dragview.SystemWidgetView;
import app.dragview.WidgetItemView;

import ios.launcher.launcherios.iphone.R;

import java.util.Iterator;
import java.util.Objects;

public final class SystemCard extends TimeCard {
    /**
     * The value is assigned in the static block rather than inline, so it is not a compile-time
     * constant; the no-op listeners read it.
     */
    public static final int DEFAULT_VALUE;
    public final ImageView bgSwitch;

    static {
        DEFAULT_VALUE = 0;
    }

    {
        titleView.setText(R.string.setting);
        hintView.setText(R.string.content_setting_system);
    }

    public SystemCard(Context context) {
        super(context);
        int width = this.getResources().getDisplayMetrics().widthPixels;
        // On a 1080 px screen cr is 133.92. It serves as the corner radius and, cast to 133, as
        // the row height and the size of both square buttons.
        float cr = (width * 12.4f) / 100;

        int heightCR = (int) cr;
        int margin = (int) ((3.7f * width) / 100);
        LinearLayout bgSection = new LinearLayout(context);
        bgSection.setId(1343);
        bgSection.setOrientation(LinearLayout.HORIZONTAL);
        bgSection.setGravity(Gravity.CENTER_VERTICAL);
        bgSection.setBackground(LauncherUtils.createRoundedRectDrawable(cr, Color.parseColor("#2c2c2e")));
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-1, heightCR);
        int sideMargin = (int) ((3.8f * width) / 100);
        layoutParams3.setMargins(sideMargin, 0, sideMargin,
                (int) ((width * 41.6f) / 100));
        layoutParams3.addRule(12);
        this.root.addView(bgSection, layoutParams3);
        TextM bgTitle = new TextM(context);
        bgTitle.setText(R.string.show_bg);
        bgTitle.setTextColor(Color.parseColor("#3478f6"));
        bgTitle.setTextSize(0, (width * 4) / 100f);
        bgTitle.setGravity(Gravity.CENTER_VERTICAL);
        bgTitle.setSingleLine();
        int pad = (int) ((4.4f * width) / 100);
        bgTitle.setPadding(pad, 0, pad, 0);
        bgSection.addView(bgTitle, new LinearLayout.LayoutParams(0, -2, 1));
        bgSwitch = new ImageView(context);
        // With a margin of 39 at 1080 px, the switch image gets 26 px of side padding and 39 px of
        // top and bottom padding inside its 133 px square.
        bgSwitch.setPadding(margin * 2 / 3, margin, margin * 2 / 3, margin);
        bgSwitch.setOnClickListener(new ShowBgClickListener(this));
        bgSection.addView(bgSwitch, heightCR, heightCR);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams4.addRule(2, bgSection.getId());
        layoutParams4.setMargins((int) ((8.2f * width) / 100), 0, 0, (int) ((width * 2.2f) / 100));
        this.root.addView(titleView, layoutParams4);
        ImageView colorPicker = new ImageView(context);
        colorPicker.setImageResource(R.drawable.ic_color);
        colorPicker.setOnClickListener(new ColorPickClickListener(this));
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(heightCR, heightCR);
        // The bottom margin is the row's 449 px lift minus its 133 px height minus margin/4 (9),
        // which gives 307 px, so the button's top at 440 px sits just under the row; rule 21
        // aligns the button to the parent's end.
        layoutParams2.setMargins(0, 0, sideMargin, (int) ((width * 41.6f) / 100) - heightCR - margin / 4);
        layoutParams2.addRule(12);
        layoutParams2.addRule(21);
        this.root.addView(colorPicker, layoutParams2);
    }

    @Override
    public final void commit() {
        SystemWidgetView systemWidgetView = (SystemWidgetView) (this.viewWidget);
        systemWidgetView.updateBackground();
    }

    @Override
    public void setViewWidget(WidgetItemView widgetItemView) {
        super.setViewWidget(widgetItemView);
        ItemWidgetSystem itemWidgetSystem = (ItemWidgetSystem) widgetItemView.getApps();
        HomeScreenView homeScreen = this.appPicker;
        String pkg = itemWidgetSystem.getPkg();
        // icon of the installed app the widget belongs to, if any
        Bitmap bitmap = null;
        Iterator iterator = homeScreen.arrAllApp.iterator();
        while (iterator.hasNext()) {
            ItemApplication application = (ItemApplication) iterator.next();
            // Objects.equals also matches when both packages are null, and the first match ends
            // the search.
            if (Objects.equals(application.getPkg(), pkg)) {
                bitmap = application.getIcon(homeScreen.getContext());
                break;
            }
        }

        String label = widgetItemView.getApps().getLabel();

        // A found icon is loaded as it is, without the crop and rounding that bindHeader applies.
        if (bitmap != null) {
            Glide.with(getContext()).load(bitmap).into(icon);
            subtitle.setText(label);
            title.setText(R.string.widget);
        } else {
            this.bindHeader(R.mipmap.ic_launcher, R.string.widget, label);
        }

        if (!itemWidgetSystem.isShowBg()) {
            bgSwitch.setImageResource(R.drawable.switch_off);
        } else {
            bgSwitch.setImageResource(R.drawable.switch_on);
        }
    }
}
