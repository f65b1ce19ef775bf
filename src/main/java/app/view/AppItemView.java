/*
 * Shows one application as a result row: the icon at the start, the label next to it, a dimmer
 * text pinned to the end, and a thin divider under the text area. All sizes come from the screen
 * width. bind stores the app and fills the texts and the icon. The boolean setVisibility overload
 * decides whether the row shows, and it keeps the row hidden while no app is bound.
 */
package app.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zentelin.launcherios.customView.TextM;
import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

public final class AppItemView extends RelativeLayout {

    public final ImageView icon;
    public final TextM nameView;
    public final TextM labelView;
    /**
     * Set by bind, possibly to null, and read by setVisibility(boolean) and getApp.
     */
    public ItemApplication app;

    public AppItemView(Context context) {
        super(context);

        DisplayMetrics display = getResources().getDisplayMetrics();
        int width = display.widthPixels;

        icon = new ImageView(context);
        // Fixed ids let the other children anchor to the icon and to nameView through
        // RelativeLayout rules.
        icon.setId(44);
        // The icon is 15% of the width with width/24 margins, which is 162 px and 45 px on a
        // 1080-pixel screen.
        int iconSize = width * 15 / 100;
        int iconPadding = width / 24;
        LayoutParams iconLP = new LayoutParams(iconSize, iconSize);
        iconLP.setMargins(iconPadding, iconPadding, iconPadding, iconPadding);
        addView(icon, iconLP);

        nameView = new TextM(context);
        nameView.setId(45);
        nameView.setTextColor(Color.parseColor("#aaffffff"));
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 2.5f * width / 100);
        nameView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams paramName = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        paramName.setMargins(0, 0, width / 25, 0);
        // nameView is pinned to the end and its top and bottom follow the icon, so its text
        // centres against the icon.
        paramName.addRule(RelativeLayout.ALIGN_PARENT_END);
        paramName.addRule(RelativeLayout.ALIGN_BOTTOM, icon.getId());
        paramName.addRule(RelativeLayout.ALIGN_TOP, icon.getId());
        addView(nameView, paramName);

        labelView = new TextM(context);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.5f * width / 100);
        labelView.setTextColor(Color.WHITE);
        labelView.setPadding(0, 0, width / 25, 0);
        labelView.setSingleLine();
        labelView.setEllipsize(TextUtils.TruncateAt.END);
        labelView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams paramLabel = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // labelView fills the space between the icon and nameView; a single line with END ellipsis
        // cuts long labels before they reach the end text.
        paramLabel.addRule(RelativeLayout.START_OF, nameView.getId());
        paramLabel.addRule(RelativeLayout.ALIGN_BOTTOM, icon.getId());
        paramLabel.addRule(RelativeLayout.ALIGN_TOP, icon.getId());
        paramLabel.addRule(RelativeLayout.END_OF, icon.getId());
        addView(labelView, paramLabel);

        View divider = new View(context);
        divider.setBackgroundColor(getResources().getColor(R.color.divider));
        // A one-pixel line that starts after the icon, sits below it, and stops width/25 before
        // the end.
        LayoutParams paramDivider = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        paramDivider.addRule(RelativeLayout.END_OF, icon.getId());
        paramDivider.addRule(RelativeLayout.BELOW, icon.getId());
        paramDivider.setMargins(0, 0, width / 25, 0);
        addView(divider, paramDivider);
    }

    public final void bind(ItemApplication itemApp, String text, boolean isFind) {
        app = itemApp;
        // A null app hides the row before any getter runs, so no text is touched.
        if (itemApp == null) {
            this.setVisibility(false);
            return;
        }

        // isFind decides visibility; setVisibility(boolean) also requires app to be non-null,
        // which is already true here.
        if (isFind) {
            this.setVisibility(true);
        } else {
            this.setVisibility(false);
        }

        // A non-empty changed label wins; a null or empty one falls back to getLabel.
        if (itemApp.getLabelChange() != null && !itemApp.getLabelChange().isEmpty()) {
            labelView.setText(itemApp.getLabelChange());
        } else {
            labelView.setText(itemApp.getLabel());
        }
        nameView.setText(text);

        // The icon size passed here matches the 15%-of-width box built in the constructor.
        LauncherUtils.loadAppIcon(icon, itemApp, getResources().getDisplayMetrics().widthPixels * 15 / 100);
    }

    public ItemApplication getApp() {
        return app;
    }

    /**
     * Overload of View.setVisibility(int). true shows the row only if an app is bound; every other
     * case makes it GONE, so it takes no space.
     */
    public void setVisibility(boolean visible) {
        if (visible && app != null) {
            this.setVisibility(VISIBLE);
        } else {
            this.setVisibility(GONE);
        }
    }
}
