/*
 * Checks which page dot is lit by reading each dot's background resource id through the drawable
 * shadow. setupDots(1, 3) lighting the middle dot shows its first argument is zero-based.
 * setPageShowFolder is zero-based as well, while setPageShow counts from 1. An out-of-range value
 * for setPageShow leaves the dots as they were; one for setPageShowFolder leaves none lit.
 */
package com.zentelin.launcherios.customView;

import static org.junit.Assert.assertEquals;

import android.view.View;
import org.robolectric.RuntimeEnvironment;
import ios.launcher.launcherios.iphone.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;

/** The folder's and widget card's page dots follow the page shown. */
@RunWith(RobolectricTestRunner.class)
public class PageIndicator2Test {

    private static List<Integer> dots(PageIndicator2 indicator) {
        List<Integer> res = new ArrayList<>();
        // Drawables do not compare by content, so each dot is identified by the resource it was
        // created from.
        for (Object dot : indicator.dots) res.add(shadowOf(((View) dot).getBackground()).getCreatedFromResId());
        return res;
    }

    /**
     * Resource ids of the lit and unlit dot backgrounds.
     */
    private static final int ON = R.drawable.dot_choose, OFF = R.drawable.dot_default;

    @Test
    public void dotsFollowThePage() {
        PageIndicator2 indicator = new PageIndicator2(RuntimeEnvironment.getApplication());
        indicator.setupDots(1, 3);
        assertEquals(3, indicator.getChildCount());
        assertEquals(List.of(OFF, ON, OFF), dots(indicator));

        indicator.setPageShowFolder(2);
        assertEquals(List.of(OFF, OFF, ON), dots(indicator));

        // setPageShow counts from 1.
        indicator.setPageShow(1);
        assertEquals(List.of(ON, OFF, OFF), dots(indicator));
    }

    @Test
    public void outOfRangePages() {
        PageIndicator2 indicator = new PageIndicator2(RuntimeEnvironment.getApplication());
        indicator.setupDots(0, 2);
        // Page 3 of 2 would be index 2, past the end; the first dot stays lit from setupDots.
        indicator.setPageShow(3);
        assertEquals(List.of(ON, OFF), dots(indicator));
        // Index 5 is beyond both dots, and every dot ends up unlit.
        indicator.setPageShowFolder(5);
        assertEquals(List.of(OFF, OFF), dots(indicator));
    }
}
