/*
 * Settings panel for the assistive floating icon, with a live preview icon, a size slider and an
 * alpha slider. A grid of icon styles is added only when the custom_assistive preference is empty.
 * Both sliders report to onSeekBarChanged, which tells them apart by view id. It then either
 * changes iconSize and re-lays out the preview through updateIconLayout, or sets alpha on the
 * preview. The chosen values stay in this panel's fields, and nothing in it writes them back to
 * preferences.
 */
package app.settings;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.permission.PermissionPanel;
import app.ui.controls.SeekBarListener;
import app.ui.controls.SeekBarView;

import com.zentelin.launcherios.customView.TextM;
import com.zentelin.launcherios.utils.LauncherUtils;

import app.assistive.AssistiveIconView;

import ios.launcher.launcherios.iphone.R;

import app.adapters.AssistiveAdapter;

public final class AssistiveSettingsPanel extends PermissionPanel implements SeekBarListener {

    public final LinearLayout container;
    public final AssistiveIconView iconView;

    /**
     * The smallest icon size in pixels; the size slider's progress is added to it.
     */
    public final int minProgress;

    public int iconSize;

    public float alpha;
    public AssistiveSettingsPanel(Context context) {

        super(context);

        setTitle(R.string.display_setting);
        setTitleSize(5f);

        int width = getResources().getDisplayMetrics().widthPixels;
        // For example, a 1080 px wide display gives a minimum of 108 px.
        minProgress = width / 10;
        int customViewHeight = width / 7;

        iconSize = LauncherUtils.getAssistiveSize(context);

        container = createSection(4);
        container.setGravity(Gravity.CENTER_HORIZONTAL);


        iconView = new AssistiveIconView(context);
        // The preview is added to the container here, before the labels and sliders, so it appears
        // first.
        updateIconLayout();

        TextM text = new TextM(context);
        text.setText(R.string.size);
        text.setTextColor(Color.BLACK);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3f * width / 100f);
        int margin = width / 25;
        text.setPadding(margin, 0, margin, 0);

        container.addView(text, -1, -2);

        SeekBarView sizeSlider = new SeekBarView(context);
        sizeSlider.setId(0x7B);
        // A 1080 px display gives a maximum of 140, so the icon size ranges from 108 to 248 px.
        sizeSlider.setMax(width * 13 / 100);
        // Turns the stored size back into a slider offset above the minimum.
        sizeSlider.setProgress(iconSize - minProgress);
        sizeSlider.style = 1;
        sizeSlider.invalidate();
        sizeSlider.setOnSeekBarChange(this);
        container.addView(sizeSlider, -1, customViewHeight);
        alpha = context.getSharedPreferences("sharedpreferences", 0).getFloat("assistive_alpha", 0.4f);
        TextM textM = new TextM(context);
        textM.setText(R.string.alpha);
        textM.setTextColor(Color.BLACK);
        textM.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3f * width / 100f);

        textM.setPadding(margin, 0, margin, 0);

        container.addView(textM, -1, -2);

        SeekBarView alphaSlider = new SeekBarView(context);
        alphaSlider.setId(0x7C);
        // A range of 60 maps onto alpha values from 0.2 to 0.8.
        alphaSlider.setMax(60L);
        // The default alpha of 0.4 maps to about 20, with the cast dropping any fraction.
        alphaSlider.setProgress((long) ((alpha - 0.20f) * 100f));
        alphaSlider.style = 1;
        alphaSlider.invalidate();
        alphaSlider.setOnSeekBarChange(this);
        container.addView(alphaSlider, -1, customViewHeight);


        // When the launcher theme is off, the labels and sliders switch to white and slider style
        // 2.
        if (!LauncherUtils.isLauncherThemeEnabled(context)) {
            textM.setTextColor(Color.WHITE);
            text.setTextColor(Color.WHITE);

            alphaSlider.style = 2;
            alphaSlider.invalidate();

            sizeSlider.style = 2;
            sizeSlider.invalidate();

            alphaSlider.setColorSeekbar(Color.WHITE);
            sizeSlider.setColorSeekbar(Color.WHITE);
        }


        String customAssistive = getContext().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
                .getString("custom_assistive", "");

        // A non-empty custom_assistive value ends the constructor here, before the style grid is
        // built.
        if (customAssistive != null && !customAssistive.isEmpty()) {
            return;
        }

        LinearLayout sectionLayout = createSection(1);

        RecyclerView recyclerView = new RecyclerView(context);

        recyclerView.setAdapter(
                new AssistiveAdapter(
                        context,
                        this::handleChange
                )
        );

        recyclerView.setLayoutManager(
                new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        );

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        params.setMargins(
                0,
                width / 50,
                0,
                width / 50
        );
        sectionLayout.addView(recyclerView, params);
    }

    // Refreshes the preview icon after a style is picked in the grid.
    private void handleChange() {
        iconView.invalidate();
    }

    @Override
    public final void onSeekBarChanged(View view, long progress) {
        if (view.getId() == 0x7B) {
            // For example, with a minimum of 108, progress 40 sets the icon to 148 px.
            iconSize = (int) (minProgress + progress);
            updateIconLayout();
        } else {
            // Inverse of the setup mapping: progress 30 gives alpha 0.5.
            alpha = (progress / 100f) + 0.2f;
            iconView.setAlpha(alpha);
        }
    }

    public final void updateIconLayout() {
        int margin = getResources().getDisplayMetrics().widthPixels / 25;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
        params.setMargins(0, margin, 0, margin);

        // The first call adds the preview, and later calls only swap its layout params, so the
        // view is never added twice.
        if (container.indexOfChild(iconView) == -1) {
            container.addView(iconView, params);
        } else {
            iconView.setLayoutParams(params);
        }
    }
}
