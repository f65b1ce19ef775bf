/*
 * One entry in a list of modes: a centred title, a check icon at the end aligned to the title's
 * height, and a thin divider. The public mode field is the value that the mode-select click
 * listeners read through getMode.
 */
package launcherui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zentelin.launcherios.customView.SizedTextView;
import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

public final class ModeItemView extends RelativeLayout {
    public final SizedTextView title;
    public final ImageView icon;
    public final View divider;
    public int mode;

    public ModeItemView(Context context) {
        super(context);
        int width = LauncherUtils.getScreenWidth(context);

        title = new SizedTextView(context);
        // The id lets the icon's ALIGN_TOP and ALIGN_BOTTOM rules point at the title, so it has to
        // be set before those rules are added.
        title.setId(123);
        title.setTextColor(Color.BLACK);
        title.setupText(4.3f, 500);

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        // The margin is 1/35 of the width, about 30 px on 1080 px, and it sets the row's height
        // around the title.
        int titleMargin = width / 35;
        titleParams.setMargins(0, titleMargin, 0, titleMargin);
        // Rule 14 is RelativeLayout.CENTER_HORIZONTAL, which centres the title across the row.
        titleParams.addRule(14);
        addView(title, titleParams);

        icon = new ImageView(context);
        icon.setImageResource(R.drawable.ic_choose);

        // MATCH_PARENT height is cut back by the two align rules, so the icon stays exactly as
        // tall as the title.
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                width / 20,
                LayoutParams.MATCH_PARENT
        );
        iconParams.addRule(ALIGN_TOP, title.getId());
        iconParams.addRule(ALIGN_BOTTOM, title.getId());
        iconParams.addRule(ALIGN_PARENT_END);
        addView(icon, iconParams);

        divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#454545"));
        // The divider has no rules and is 2 px tall, so RelativeLayout places it at the top-left,
        // across the full width.
        addView(divider, LayoutParams.MATCH_PARENT, 2);
    }

    public int getMode() {
        return mode;
    }
}
