/*
 * Builds two swatch rows, one for each colour key, and marks the colour currently stored in each.
 * Tapping a swatch saves that colour as JSON under its row's key and starts the service with the
 * redraw code. It then clears and rebuilds both rows so the ring follows the new choice.
 */
package color;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import app.permission.PermissionPanel;

import com.google.gson.Gson;
import com.zentelin.launcherios.customView.TextM;
import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

import model.ColorConfig;

/**
 * The AssistiveTouch colour page (ActivityColorChange): a row of swatches for the button
 * ("assistive_color") and one for its menu ("assistive_color_home"). A tap stores the colour and
 * has ServiceControl redraw the button (code 21).
 */
public final class ColorChangeView extends PermissionPanel {
    /**
     * Swatches appear in this order; a stored colour that is not in the list gets no ring.
     */
    public static final String[] COLORS = {"#272727", "#8E8E93", "#007AFF", "#34C759", "#FF9500", "#FF3B30", "#AF52DE"};

    public ColorChangeView(Context context) {
        super(context);
        setTitle(R.string.color);
        setTitleSize(5f);
        addSwatches(R.string.icon, "assistive_color", LauncherUtils.getAssistiveColor(context).cS);
        addSwatches(R.string.menu, "assistive_color_home", LauncherUtils.getAssistiveHomeColor(context).cS);
    }

    public void addSwatches(int titleRes, String key, int selected) {
        int width = getResources().getDisplayMetrics().widthPixels;
        int margin = width / 25;
        LinearLayout section = createSection(4);
        TextM title = new TextM(getContext());
        title.setText(titleRes);
        // Text height is 3.8% of the screen width, which is 41 px at 1080.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 3.8f / 100);
        title.setTextColor(LauncherUtils.isLauncherThemeEnabled(getContext()) ? Color.BLACK : Color.WHITE);
        title.setPadding(margin, margin / 2, margin, 0);
        section.addView(title, -1, -2);
        LinearLayout row = new LinearLayout(getContext());
        row.setPadding(margin / 2, margin / 2, margin / 2, margin / 2);
        section.addView(row, -1, -2);
        // On a 1080 px screen the margin is 43 and size is (1080 - 172) / 7 = 129. Each swatch is
        // then 108 px with 10 px on each side, 128 px per slot.
        int size = (width - 4 * margin) / COLORS.length;
        for (String hex : COLORS) {
            int color = Color.parseColor(hex);
            View swatch = new View(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(color);
            // The ARGB ints must match exactly; the ring is a twelfth of size, which is 10 px at
            // 129.
            if (color == selected) circle.setStroke(size / 12, Color.parseColor("#3478f6"));
            swatch.setBackground(circle);
            swatch.setOnClickListener(v -> {
                // The lambda captures this row's key and colour; apply updates the in-memory
                // preferences at once and writes to disk later.
                getContext().getSharedPreferences("sharedpreferences", 0).edit()
                        .putString(key, new Gson().toJson(new ColorConfig(color))).apply();
                getContext().startService(createNotificationIntent(21));
                // removeAllSections drops both rows, so both are rebuilt, each marking its own
                // key's stored colour.
                removeAllSections();
                addSwatches(R.string.icon, "assistive_color", LauncherUtils.getAssistiveColor(getContext()).cS);
                addSwatches(R.string.menu, "assistive_color_home", LauncherUtils.getAssistiveHomeColor(getContext()).cS);
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size - margin / 2, size - margin / 2);
            lp.setMargins(margin / 4, margin / 4, margin / 4, margin / 4);
            row.addView(swatch, lp);
        }
    }

    /**
     * Drops the swatch sections below the title so they can be drawn again with the new choice.
     */
    public void removeAllSections() {
        while (getChildCount() > 1) removeViewAt(1);
    }
}
