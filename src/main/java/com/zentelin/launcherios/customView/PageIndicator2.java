/*
 * Builds a centered horizontal row of plain View dots sized from the screen width, and marks one
 * as selected by swapping its background between two drawable resources. setupDots must run first,
 * since it rebuilds both the child views and the dots list that the two selection methods walk.
 * setPageShow takes a 1-based index and setPageShowFolder a 0-based one.
 */
package com.zentelin.launcherios.customView;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;

/**
 * Horizontal row of page indicator dots.
 */
public final class PageIndicator2 extends LinearLayout {
        /**
         * Holds the dot views in child order; the list is raw-typed, so entries are cast back to
         * View when read.
         */
        public final ArrayList dots = new ArrayList();
        public int selectedDrawable = R.drawable.dot_choose;
        public int defaultDrawable = R.drawable.dot_default;

        public PageIndicator2(Context context) {
            super(context);


            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
        }

        /**
         * Initializes pager indicator dots with specified total and active index.
         */
        public final void setupDots(int current, int totalDots) {
            removeAllViews();
            dots.clear();
            DisplayMetrics metrics = getResources().getDisplayMetrics();

            int screenWidth = metrics.widthPixels;

            // Both sizes are integer-truncated percentages of the screen width; 1080 px gives a 20
            // px dot with 15 px margins on each side.
            int dotSize = (int) ((float) screenWidth * 1.9f / 100);
            int sideMargin = (int) ((float) screenWidth * 1.4f / 100);

            for (int i = 0; i < totalDots; i++) {
                View dotView = new View(getContext());

                // A current index outside 0..totalDots-1 leaves every dot unselected.
                if (i == current) {
                    dotView.setBackgroundResource(selectedDrawable);
                } else {
                    dotView.setBackgroundResource(defaultDrawable);
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);

                params.setMargins(sideMargin, 0, sideMargin, 0);
                addView(dotView, params);
                dots.add(dotView);
            }
        }

        public void setPageShow(int index) {
            // Index 1 selects the first dot; an index of 0 or one past the last dot leaves all
            // dots unchanged.
            int dotIndex = index - 1;
            if (dotIndex >= 0 && dotIndex < dots.size()) {
                for (int i = 0; i < dots.size(); i++) {
                    if (i == dotIndex) {
                        ((View) dots.get(i)).setBackgroundResource(selectedDrawable);
                    } else {
                        ((View) dots.get(i)).setBackgroundResource(defaultDrawable);
                    }
                }
            }
        }

        public void setPageShowFolder(int index) {
            // There is no range check here, so an index outside the list turns every dot to the
            // default drawable.
            for (int i = 0; i < dots.size(); i++) {
                if (i == index) {
                    ((View) dots.get(i)).setBackgroundResource(selectedDrawable);
                } else {
                    ((View) dots.get(i)).setBackgroundResource(defaultDrawable);
                }
            }
        }
    }
