/*
 * Vertical column showing an app icon above a single-line label, with every size taken from the
 * screen width; setApp fills both from an ItemApplication.
 */
package app.ui.grid;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zentelin.launcherios.customView.TextM;
import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.utils.LauncherUtils;

public final class AppIconView extends LinearLayout {
    public final int iconSize;
    public final ImageView icon;
    public final TextM label;

    public AppIconView(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);

        int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        // Spacing unit of 1/50 of the screen width: on a 1080-pixel screen this is 21 pixels, and
        // the icon at 3/20 is 162 pixels square.
        int margin = screenWidth / 50;

        this.iconSize = 3 * screenWidth / 20;
        this.icon = new ImageView(context);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(this.iconSize, this.iconSize);
        iconParams.setMargins(0, margin, 0, margin);
        this.addView(this.icon, iconParams);

        this.label = new TextM(context);
        // Text size in raw pixels at 2.9% of the screen width, about 31 pixels at 1080.
        this.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, 2.9F * screenWidth / 100.0F);
        this.label.setSingleLine();
        this.label.setPadding(margin / 2, 0, margin / 2, 3 * margin / 2);
        // -2 is WRAP_CONTENT for both width and height.
        this.addView(this.label, -2, -2);

        // The label is dark when the launcher theme is enabled and light otherwise.
        if (LauncherUtils.isLauncherThemeEnabled(context)) {
            this.label.setTextColor(Color.parseColor("#222222"));

        } else {
            this.label.setTextColor(Color.parseColor("#eeeeee"));
        }
    }

    public void setApp(final ItemApplication application) {
        // Loads the icon at the same pixel size as its ImageView.
        LauncherUtils.loadAppIcon(this.icon, application, this.iconSize);
        this.label.setText(application.getLabel());
    }
}
