/*
 * Draws a rounded, centered pill that shows either a search hint (icon plus text) or a row of page
 * dots, both held in one container whose layout transition animates the switch. showDots rebuilds
 * the dots for the inner pages. showDots, setPageShow and setStatusView each cancel and repost the
 * shared hideRunnable on the same Handler, so only the latest call's one-second delay stays
 * pending. A click on the search pill goes through PagerClickListener to the listener stored by
 * setOnDotPagerClick.
 */
package com.zentelin.launcherios.customView;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.task.TaskRunnable;

import com.zentelin.launcherios.utils.LauncherUtils;
import com.zentelin.launcherios.view.StatusView;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;

/**
 * Header view displaying a search box or page indicator dots, switched on page
 * changes and by {@link StatusView}.
 */
public final class PagerHeaderLayout extends RelativeLayout {
    public final LinearLayout dotLayout;
    public OnDotPagerClickListener dotPagerClickListener;
    public StatusView statusView;
    public final RelativeLayout container;
    /**
     * Dot views in the order they were added to dotLayout, raw-typed and cast back to View on
     * read; list index i maps to page i + 1.
     */
    public final ArrayList dots;
    public final LinearLayout searchLayout;
    public final Handler handler;
    /**
     * A single instance is reused so that handler.removeCallbacks can find and cancel an earlier
     * post of it.
     */
    public final TaskRunnable hideRunnable = new TaskRunnable(this, 12);

    public PagerHeaderLayout(Context context) {
        super(context);
        int screenWidth = com.zentelin.launcherios.utils.LauncherUtils.getScreenWidth(context);
        // All sizes scale with screen width; 1080 px gives a 75 px pill height, a 228 px minimum
        // width and 10 px padding.
        int height = (screenWidth * 7) / 100;
        int searchMinWidth = (int) ((screenWidth * 21.2f) / 100);
        int horizontalPadding = screenWidth / 100;
        dots = new ArrayList();

        container = new RelativeLayout(context);
        // This transition on the shared parent is what animates dotLayout and searchLayout when
        // their visibility changes.
        container.setLayoutTransition(com.zentelin.launcherios.utils.LauncherUtils.createAccelerateTransition());

        LayoutParams containerParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.addRule(CENTER_IN_PARENT);
        addView(container, containerParams);

        dotLayout = new LinearLayout(context);
        dotLayout.setOrientation(LinearLayout.HORIZONTAL);
        dotLayout.setGravity(Gravity.CENTER);
        dotLayout.setMinimumWidth(searchMinWidth);
        dotLayout.setVisibility(View.GONE);

        LayoutParams dotParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        dotParams.addRule(CENTER_IN_PARENT);
        container.addView(dotLayout, dotParams);

        searchLayout = new LinearLayout(context);
        searchLayout.setOrientation(LinearLayout.HORIZONTAL);
        searchLayout.setGravity(Gravity.CENTER);
        searchLayout.setMinimumWidth(searchMinWidth);
        searchLayout.setPadding(horizontalPadding, 0, horizontalPadding, 0);

        LayoutParams searchParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        searchParams.addRule(CENTER_IN_PARENT);
        container.addView(searchLayout, searchParams);

        ImageView icon = new ImageView(context);
        icon.setAlpha(0.8f);
        icon.setImageResource(R.drawable.ic_search);
        icon.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        // The icon box is 4.2% by 2.1% of the screen width, so 45 by 22 px at 1080 px.
        searchLayout.addView(icon, (int) ((screenWidth * 4.2f) / 100), (int) ((screenWidth * 2.1f) / 100));

        SizedTextView hintText = new SizedTextView(context);
        hintText.setAlpha(0.8f);
        hintText.setupText(2.65f, 400);
        hintText.setTextColor(Color.WHITE);
        hintText.setText(R.string.search);
        hintText.setPadding(horizontalPadding / 4, 0, horizontalPadding, 0);
        searchLayout.addView(hintText, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        applyTheme(com.zentelin.launcherios.utils.LauncherUtils.isLauncherThemeEnabled(context));

        // Created on the constructing thread, so that thread needs a Looper, and posted runnables
        // run there.
        handler = new Handler();
        statusView = StatusView.DEFAULT;

        searchLayout.setOnClickListener(new PagerClickListener(this));
    }

    public void applyTheme(boolean dark) {
        View background = container;
        // true paints the container with the bg_layout color and false with bg_layout_dark, each
        // through the same screen-radius drawable.
        if (dark) {
            Context context = getContext();
            background.setBackground(LauncherUtils.createScreenRadiusDrawable(getResources().getColor(R.color.bg_layout), context));
        } else {
            Context context = getContext();
            background.setBackground(LauncherUtils.createScreenRadiusDrawable(getResources().getColor(R.color.bg_layout_dark), context));
        }
    }

    public void setOnDotPagerClick(OnDotPagerClickListener listener) {
        dotPagerClickListener = listener;
    }

    public void setStatusView(StatusView status) {
        statusView = status;
        handler.removeCallbacks(hideRunnable);
        // RING shows the dots at once and posts nothing; every other status only schedules
        // hideRunnable a second later and leaves the current views as they are.
        if (status == StatusView.RING) {
            searchLayout.setVisibility(GONE);
            dotLayout.setVisibility(VISIBLE);
        } else {
            handler.postDelayed(hideRunnable, 1000L);
        }
    }

    public void showDots(int currentPage, int totalDots) {
        dotLayout.removeAllViews();
        dots.clear();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        // At 1080 px wide this gives 9 px side margins and, below, 16 px dots.
        int sideMargin = (int) ((screenWidth * 0.85f) / 100);

        // The first and last pages get no dot
        for (int i = 1; i < totalDots - 1; i++) {
            // Page i gets dot i - 1, so totalDots = 5 gives dots only for pages 1, 2 and 3; a
            // totalDots of 2 or less leaves the row empty but still shows it.
            View dotView = new View(getContext());
            dotView.setAlpha(0.8f);
            if (i == currentPage) {
                dotView.setBackgroundResource(R.drawable.dot_choose);
            } else {
                dotView.setBackgroundResource(R.drawable.dot_default);
            }

            int dotSize = (int) ((screenWidth * 1.55f) / 100);
            LayoutParams params = new RelativeLayout.LayoutParams(dotSize, dotSize);
            params.setMargins(sideMargin, 0, sideMargin, 0);
            dotLayout.addView(dotView, params);
            dots.add(dotView);
        }

        // Showing the dots restarts the one-second delay before hideRunnable runs.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 1000L);
        searchLayout.setVisibility(GONE);
        dotLayout.setVisibility(VISIBLE);
    }

    public void setPageShow(int index) {
        // index is a page number, so page 1 selects the first dot, matching showDots; a page with
        // no dot, such as 0, changes nothing and posts nothing.
        int dotIndex = index - 1;
        if (dotIndex >= 0 && dotIndex < dots.size()) {
            for (int i = 0; i < dots.size(); i++) {
                if (i == dotIndex) {
                    ((View) dots.get(i)).setBackgroundResource(R.drawable.dot_choose);
                } else {
                    ((View) dots.get(i)).setBackgroundResource(R.drawable.dot_default);
                }
            }
            handler.removeCallbacks(hideRunnable);
            handler.postDelayed(hideRunnable, 1000L);
            searchLayout.setVisibility(GONE);
            dotLayout.setVisibility(VISIBLE);
        }
    }
}
