package com.zentelin.launcherios.customView;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ios.launcher.launcherios.iphone.R;

/**
 * Tab strip: the selected tab gets a background and white text, the others grey text.
 */
public final class TabBar extends LinearLayout implements View.OnClickListener {
    public OnTabSelectedListener tabListener;
    public int selectedIndex;
    public int[] tabIds;
    public TextView[] tabViews;

    public TabBar(Context context) {
        super(context);
    }

    /**
     * i must be a valid index into tabViews.
     */
    public final void select(int i) {
        this.selectedIndex = i;
        int length = this.tabViews.length;
        for (int i2 = 0; i2 < length; i2++) {
            TextView[] textViewArr = this.tabViews;
            boolean z = i == i2;
            int color = getResources().getColor(R.color.c_gray);
            textViewArr[i2].setBackgroundResource(z ? R.drawable.bg_tv_sel : 0);
            if (z) {
                color = -1;
            }
            textViewArr[i2].setTextColor(color);
        }
    }

    // Tab views carry ids starting at 1
    @Override
    public void onClick(View view) {
        int i = this.selectedIndex;
        int id2 = view.getId();
        // Clicking the selected tab does nothing. Otherwise a view with id 3 selects index 2 and
        // reports tabIds[2], so tabIds must be at least as long as tabViews.
        if (i != id2 - 1) {
            select(id2 - 1);
            OnTabSelectedListener listener = this.tabListener;
            if (listener != null) {
                listener.onTabSelected(this.tabIds[this.selectedIndex]);
            }
        }
    }
}
