/*
 * Music card for the control centre, with a bottom row of previous, play and next buttons under a
 * centred title and artist. Each button sends a fixed action string (data_pre, data_play or
 * data_next) to the MusicControlResult given to setMusicControlResult. Taps are ignored while none
 * is set. Sizes are fractions of the screen width, and both texts start as the unknown string
 * resource until callers change titleView and artistView.
 */
package com.zentelin.launcherios.view.controlcenter.view.music;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kotlin.Unit;

import app.util.callback.BaseControl;

import callback.MusicControlResult;

import com.zentelin.launcherios.customView.TextB;
import com.zentelin.launcherios.customView.TextM;
import com.zentelin.launcherios.ui.utils.UiUtils;
import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

public final class ViewMusic extends BaseControl {

    public final ImageView playButton;
    public final TextB titleView;
    public final TextM artistView;

    public int musicState;
    /**
     * Null until setMusicControlResult is called, so every button checks it before dispatching.
     */
    public MusicControlResult musicControlResult;

    public ViewMusic(Context context) {
        super(context);

        int screenWidth = LauncherUtils.getScreenWidth(context);
        // The control row is 14% of the width tall and icons are padded by 4%, so 1080 px gives a
        // 151 px row and 43 px padding.
        int controlHeight = (14 * screenWidth) / 100;
        int iconPadding = (screenWidth * 4) / 100;

        LinearLayout controlRow = new LinearLayout(context);
        controlRow.setOrientation(LinearLayout.HORIZONTAL);

        RelativeLayout.LayoutParams controlParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, controlHeight);
        controlParams.setMargins(0, 0, 0, screenWidth / 25);
        // Pinned to the bottom edge with a bottom margin of a 25th of the width, e.g. 43 px.
        controlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(controlRow, controlParams);

        ImageView prevIcon = new ImageView(context);
        prevIcon.setId(124);
        prevIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        prevIcon.setImageResource(R.drawable.ic_pre);
        // -1 is opaque white, so the icon drawable is tinted white.
        prevIcon.setColorFilter(-1);
        UiUtils.setPressClickListener(prevIcon, () -> {
            if (musicControlResult != null) {
                // The three buttons differ only in the action string they pass.
                musicControlResult.handleMediaAction("data_pre");
            }
            return Unit.INSTANCE;
        });
        // Zero width with weight 1 on all three buttons splits the row into equal thirds, and
        // height -1 makes each button as tall as the row.
        controlRow.addView(prevIcon, new LinearLayout.LayoutParams(0, -1, 1.0f));

        playButton = new ImageView(context);
        playButton.setId(125);
        playButton.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        playButton.setImageResource(R.drawable.ic_play);
        playButton.setColorFilter(-1);
        UiUtils.setPressClickListener(playButton, () -> {
            if (musicControlResult != null) {
                musicControlResult.handleMediaAction("data_play");
            }
            return Unit.INSTANCE;
        });
        controlRow.addView(playButton, new LinearLayout.LayoutParams(0, -1, 1.0f));

        ImageView nextIcon = new ImageView(context);
        nextIcon.setId(126);
        nextIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        nextIcon.setImageResource(R.drawable.ic_next_black);
        nextIcon.setColorFilter(-1);
        UiUtils.setPressClickListener(nextIcon, () -> {
            if (musicControlResult != null) {
                musicControlResult.handleMediaAction("data_next");
            }
            return Unit.INSTANCE;
        });
        controlRow.addView(nextIcon, new LinearLayout.LayoutParams(0, -1, 1.0f));

        LinearLayout textColumn = new LinearLayout(context);
        textColumn.setOrientation(LinearLayout.VERTICAL);
        textColumn.setGravity(Gravity.CENTER);
        textColumn.setPadding(iconPadding, 0, iconPadding, 0);

        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Fills the card except for a bottom strip of controlHeight, which raises the centred text
        // above the control buttons.
        textParams.setMargins(0, 0, 0, controlHeight);
        addView(textColumn, textParams);

        titleView = new TextB(context);
        titleView.setText(R.string.unknown);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (3.78f * screenWidth) / 100.0f);
        titleView.setTextColor(-1);
        titleView.setSingleLine();
        // Marquee scrolling runs only while the TextView is selected or focused.
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textColumn.addView(titleView, -2, -2);

        artistView = new TextM(context);
        artistView.setText(R.string.unknown);
        artistView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (3.75f * screenWidth) / 100.0f);
        artistView.setTextColor(-1);
        artistView.setSingleLine();
        artistView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textColumn.addView(artistView, -2, -2);
    }

    @Override
    public final void onUpdate() {

    }

    public final void setMusicControlResult(MusicControlResult musicControlResult) {
        this.musicControlResult = musicControlResult;
    }
}
