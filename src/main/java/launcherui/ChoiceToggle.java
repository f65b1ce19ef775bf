package launcherui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zentelin.launcherios.customView.SizedTextView;
import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

/**
 * choiceViews must hold at least two views before updateChoices or onClick runs.
 */
public final class ChoiceToggle extends LinearLayout {
    public ImageView[] choiceViews;
    public final ImageView iconView;
    public final SizedTextView titleView;
    public final int iconSize;
    public final int labelWidth;
    public boolean checked;
    public CompoundButton.OnCheckedChangeListener checkListener;

    public ChoiceToggle(Context context) {
        super(context);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        int width = LauncherUtils.getScreenWidth(context);
        int padding = width / 20;
        int verticalPadding = (width * 2) / 100;
        setPadding(0, verticalPadding, 0, verticalPadding);

        // On a 1080 px screen these are 86 px and 194 px.
        iconSize = width * 8 / 100;
        labelWidth = width * 18 / 100;

        iconView = new ImageView(context);
        iconView.setPadding(padding, 0, (padding * 3) / 4, 0);
        addView(iconView, width * 16 / 100, width * 6 / 100);

        titleView = new SizedTextView(context);
        titleView.setupText(3.8f, 400);
        titleView.setTextColor(Color.parseColor("#454545"));
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // Two fixed lines keep every row the same height whatever the title length.
        titleView.setLines(2);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /**
     * Exactly one side is shown as chosen: checked highlights choiceViews[0], unchecked highlights
     * choiceViews[1].
     */
    public final void updateChoices() {
        if (checked) {
            choiceViews[0].setColorFilter(Color.WHITE);
            choiceViews[1].setColorFilter(Color.parseColor("#454545"));
            choiceViews[0].setBackgroundResource(R.drawable.bg_left_choose_setting);
            choiceViews[1].setBackgroundResource(R.drawable.bg_right_setting);
        } else {
            choiceViews[0].setColorFilter(Color.parseColor("#454545"));
            choiceViews[1].setColorFilter(Color.WHITE);
            choiceViews[0].setBackgroundResource(R.drawable.bg_left_setting);
            choiceViews[1].setBackgroundResource(R.drawable.bg_right_choose_setting);
        }
    }

    // The first button checks the toggle, any other view unchecks it.
    public void onClick(View v) {
        this.checked = (choiceViews[0] == v);
        CompoundButton.OnCheckedChangeListener checkListener = this.checkListener;
        if (checkListener != null) {
            // There is no CompoundButton here, so null is passed; listeners must not rely on that
            // argument.
            checkListener.onCheckedChanged(null, checked);
        }
        // The listener runs before the choiceViews are redrawn in their new state.
        updateChoices();
    }
}
