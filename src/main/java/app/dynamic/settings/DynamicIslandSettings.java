/*
 * Builds the dynamic island size and location screen for ActivityPosition: a back button above a
 * scrolling column of two cards. The size card's width and height bars and the location card's X
 * and Y bars all report to one SizeAdjustListener, and each bar starts from a value in the
 * "sharedpreferences" store. Three radio buttons pick left, center or right placement through
 * LocationCheckedListener, and the X bar is visible only for left and right. createCardContainer
 * supplies each card and returns its inner column for the rows.
 */
package app.dynamic.settings;

import android.animation.LayoutTransition;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;

import com.zentelin.launcherios.customView.SizedTextView;
import com.zentelin.launcherios.ui.dynamic_setting.ActivityPosition;
import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

import kotlinx.coroutines.a0_2;

import launcherui.SeekBarRow;

public final class DynamicIslandSettings extends LinearLayout {
    public final ActivityPosition positionActivity;

    public DynamicIslandSettings(ActivityPosition activity, Context context) {
        super(context);
        positionActivity = activity;

        setOrientation(VERTICAL);

        // Back button
        int screenW = LauncherUtils.getScreenWidth(context);
        int margin  = screenW / 25;
        ImageView backBtn = new ImageView(context);
        backBtn.setOnClickListener(new PositionBackClickListener(this));
        backBtn.setImageResource(R.drawable.ic_back);
        backBtn.setPadding(margin, margin, margin, margin);
        // The back button is a square 14% of screen width, e.g. 151 px on a 1080 px screen, with
        // 43 px padding on each side.
        int btnSize = screenW * 14 / 100;
        addView(backBtn, btnSize, btnSize);

        // ScrollView + content
        ScrollView scroll = new ScrollView(context);
        // Fill viewport lets the content column stretch to the scroll view's height when the cards
        // are shorter than the screen.
        scroll.setFillViewport(true);
        scroll.setVerticalScrollBarEnabled(false);
        a0_2.W(scroll);
        addView(scroll, -1, -1);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        scroll.addView(content, -1, -2);

        // SIZE card
        LinearLayout sizeCard = createCardContainer(context, content);

        SizedTextView tvSize = new SizedTextView(context);
        tvSize.setupText(4.3f, 500);
        tvSize.setText(R.string.size);
        tvSize.setTextColor(0xFF000000);
        tvSize.setPadding(margin, margin, margin, 0);
        sizeCard.addView(tvSize, -2, -2);

        SizeAdjustListener sizeListener = new SizeAdjustListener();
        sizeListener.outer = this;
        sizeListener.target = activity;
        // One listener instance serves all four bars, so it receives this view, the activity and
        // the screen width once here.
        sizeListener.kind = screenW;

        SeekBarRow widthRow = new SeekBarRow(context);
        int widthBase = LauncherUtils.getScreenWidth(context);
        // Default width is 8.7/50 of screen width plus 29%, truncated: on a 1080 px screen 187.92
        // + 313 gives 500 px.
        int initWidth = context.getSharedPreferences("sharedpreferences", 0)
                .getInt("width_dynamic",
                        (int) (widthBase * 8.7f / 50
                                + widthBase * 29 / 100));
        // Progress is the width minus 30% of screen width over a range of 60%, so the bar lines up
        // with widths of 30% to 90% of the screen; the 500 px default starts at 176 of 648.
        widthRow.bind(
                R.string.width,
                screenW * 6 / 10,
                initWidth - screenW * 3 / 10
        );
        widthRow.setOnSeekBarChangeListener(sizeListener);
        sizeCard.addView(widthRow, -1, -2);

        SeekBarRow heightRow = new SeekBarRow(context);
        // Default height is 8.7% of screen width, 93 px on a 1080 px screen.
        int initHeight = context
                .getSharedPreferences("sharedpreferences", 0)
                .getInt(
                        "height_dynamic",
                        (int) (LauncherUtils.getScreenWidth(context) * 8.7f / 100f)
                );

        // Progress is the height minus 4% of screen width over a range of one tenth of the width,
        // so the 93 px default starts at 50 of 108.
        heightRow.bind(
                R.string.height,
                screenW / 10,
                initHeight - screenW * 4 / 100
        );
        heightRow.setOnSeekBarChangeListener(sizeListener);
        sizeCard.addView(heightRow, -1, -2);

        LinearLayout posCard = createCardContainer(context, content);
        // CHANGING transitions animate the card resizing when the X bar below is shown or hidden.
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        posCard.setLayoutTransition(layoutTransition);

        SizedTextView tvPos = new SizedTextView(context);
        tvPos.setupText(4.3f, 500);
        tvPos.setText(R.string.location);
        tvPos.setTextColor(0xFF000000);
        tvPos.setPadding(margin, margin, margin, 0);
        posCard.addView(tvPos, -2, -2);

        View rg = LayoutInflater.from(context).inflate(R.layout.layout_radio, null);
        ViewGroup.MarginLayoutParams rgLp = new RelativeLayout.LayoutParams(-1, -2);
        rgLp.setMargins(margin, 0, margin, 0);
        posCard.addView(rg, rgLp);

        RadioButton rbLeft = rg.findViewById(R.id.rb_left),
                rbCenter = rg.findViewById(R.id.rb_center),
                rbRight = rg.findViewById(R.id.rv_right);

        SeekBarRow xSeekBar = new SeekBarRow(context);
        // The X bar runs over the full screen width and starts at the stored x_dynamic value, 0 if
        // none is saved.
        xSeekBar.bind(
                R.string.x,
                screenW,
                context
                        .getSharedPreferences("sharedpreferences", 0)
                        .getInt("x_dynamic", 0)
        );

        xSeekBar.setOnSeekBarChangeListener(sizeListener);
        posCard.addView(xSeekBar, -1, -2);

        SeekBarRow ySeekBar = new SeekBarRow(context);
        // The Y bar range is 110% of the display height, e.g. 2640 on a 2400 px tall display, and
        // starts at y_dynamic, 10 by default.
        ySeekBar.bind(
                R.string.y,
                getResources().getDisplayMetrics().heightPixels * 11 / 10,
                context
                        .getSharedPreferences("sharedpreferences", 0)
                        .getInt("y_dynamic", 10)
        );
        ySeekBar.setOnSeekBarChangeListener(sizeListener);
        posCard.addView(ySeekBar, -1, -2);

        int saved = context
                .getSharedPreferences("sharedpreferences", 0)
                .getInt("location_dynamic", 1);
        // Saved location 0 is left and 1 is center; any other value, including 2, selects right,
        // and center is the only choice that hides the X bar.
        if (saved == 0) {
            xSeekBar.setVisibility(View.VISIBLE);
            rbLeft.setChecked(true);
        } else if (saved == 1) {
            xSeekBar.setVisibility(View.GONE);
            rbCenter.setChecked(true);
        } else {
            xSeekBar.setVisibility(View.VISIBLE);
            rbRight.setChecked(true);
        }

        // listen for location changes
        rbLeft.setOnCheckedChangeListener(new LocationCheckedListener(this, xSeekBar, 0));
        // These listeners, like the one on the left button just above, are attached only after the
        // saved choice is checked, so restoring that choice does not fire them; each carries its
        // location code 0, 1 or 2 with the X bar.
        rbCenter.setOnCheckedChangeListener(new LocationCheckedListener(this, xSeekBar, 1));
        rbRight.setOnCheckedChangeListener(new LocationCheckedListener(this, xSeekBar, 2));

    }

    /**
     * Wraps a new vertical LinearLayout in a CardView added to parent and returns the inner
     * layout, so callers add rows inside the card. On a 1080 px screen the card gets a 36 px
     * corner radius, 12 px elevation, and 36 px margins except 18 px at the bottom.
     */
    public static LinearLayout createCardContainer(Context ctx, LinearLayout parent) {
        int screenW = LauncherUtils.getScreenWidth(ctx), margin = screenW / 30;
        CardView card = new CardView(ctx);
        card.setRadius((float) screenW / 30);
        card.setCardElevation((float) screenW / 90);

        LinearLayout inner = new LinearLayout(ctx);
        inner.setOrientation(VERTICAL);

        LayoutParams cardLp = new LayoutParams(-1, -2);
        cardLp.setMargins(margin, margin, margin, margin / 2);
        parent.addView(card, cardLp);
        card.addView(inner, -1, -2);

        return inner;
    }
}
