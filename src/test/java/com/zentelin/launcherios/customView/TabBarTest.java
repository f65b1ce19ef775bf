/*
 * Builds a TabBar by hand: three TextViews with ids 1 to 3, each with the bar itself as click
 * listener and entries 10, 20 and 30 in tabIds. After select(0), the third tab is tapped twice.
 * Only one report must arrive, the entry 30, and the tapped tab must turn white while the others
 * stay c_gray.
 */
package com.zentelin.launcherios.customView;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The widget editor's tab strip: a tap on another tab selects it and reports that tab's entry. */
@RunWith(RobolectricTestRunner.class)
public class TabBarTest {

    @Test
    public void tapSelectsTabAndReportsItsEntry() {
        TabBar bar = new TabBar(RuntimeEnvironment.getApplication());
        List<Integer> selected = new ArrayList<>();
        // Set up as WidgetEditView.setTextToTab does: entries, listener, views with ids 1..n.
        bar.tabIds = new int[] {10, 20, 30};
        bar.tabListener = selected::add;
        bar.tabViews = new TextView[3];
        for (int i = 0; i < 3; i++) {
            bar.tabViews[i] = new TextView(bar.getContext());
            bar.tabViews[i].setId(i + 1);
            bar.tabViews[i].setOnClickListener(bar);
            bar.addView(bar.tabViews[i]);
        }
        // The initial selection reports nothing: the list below holds only 30.
        bar.select(0);

        bar.tabViews[2].performClick();
        // A second tap on the already selected tab adds no report.
        bar.tabViews[2].performClick();
        assertEquals(List.of(30), selected);
        assertEquals(2, bar.selectedIndex);
        assertEquals(Color.WHITE, bar.tabViews[2].getCurrentTextColor());
        assertEquals(bar.getResources().getColor(ios.launcher.launcherios.iphone.R.color.c_gray),
                bar.tabViews[0].getCurrentTextColor());
    }
}
