/*
 * A RelativeLayout that holds one SeekBarView. The constructor sets a rounded background and adds
 * the bar, then layoutPanel gives the bar new layout params; layoutPanel can be called again to
 * change the bar's width. musicControlResult is only stored here.
 */
package com.zentelin.launcherios.view.controlcenter.view.music;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;

import app.ui.controls.SeekBarView;
import callback.MusicControlResult;

import com.zentelin.launcherios.utils.LauncherUtils;

/**
 * The music panel's volume row: a bar that follows the music stream volume.
 */
public final class MusicControl extends RelativeLayout {
    public final SeekBarView volumeBar;
    public MusicControlResult musicControlResult;

    public MusicControl(Context context) {
        super(context);
        // The radius is computed in integer arithmetic before the float cast, so a 1080 px wide
        // screen gives 8640 / 100 = 86.
        setBackground(LauncherUtils.createRoundedRectDrawable((float) (LauncherUtils.getScreenWidth(context) * 8 / 100), Color.parseColor("#70000000")));
        volumeBar = new SeekBarView(context);
        addView(volumeBar);
        layoutPanel(true);
    }

    /**
     * Portrait (editMode) gives the bar the full width, landscape half of it.
     */
    public void layoutPanel(boolean editMode) {
        int width = LauncherUtils.getScreenWidth(getContext());
        // With a 1080 px width, the margin is 43 px on each side and the bar is 90 px tall. A bar
        // outside editMode is 540 px wide.
        int padding = width / 25;
        LayoutParams params = new LayoutParams(editMode ? LayoutParams.MATCH_PARENT : width / 2, width / 12);
        params.addRule(CENTER_IN_PARENT);
        params.setMargins(padding, padding, padding, padding);
        volumeBar.setLayoutParams(params);
    }

    public void setMusicControlResult(MusicControlResult musicControlResult) {
        this.musicControlResult = musicControlResult;
    }
}
