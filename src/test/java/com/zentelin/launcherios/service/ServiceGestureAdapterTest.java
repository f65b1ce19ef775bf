/*
 * Checks that ServiceGestureAdapter moves the three CardAnimators of a WidgetPreviewCard together
 * when it is given a horizontal scroll; the card is an empty anonymous subclass so that it can be
 * instantiated here.
 */
package com.zentelin.launcherios.service;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.widget.setup.CardAnimator;
import app.widget.setup.WidgetPreviewCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The widget preview's swipe: a horizontal drag moves the three preview cards together as one strip. */
@RunWith(RobolectricTestRunner.class)
public class ServiceGestureAdapterTest {

    @Test
    public void aHorizontalDragMovesAllThreeCards() {
        Context context = RuntimeEnvironment.getApplication();
        WidgetPreviewCard preview = new WidgetPreviewCard(context) {
        };
        float width = context.getResources().getDisplayMetrics().widthPixels;
        // A scroll of minus one screen width is a full drag to the left. With a spacing of 300,
        // for example, the card at index 0 ends at -300, index 1 at 0 and index 2 at 300, within
        // the 0.5 px tolerance.
        new ServiceGestureAdapter(preview, 3).onHorizontalScroll(-width);
        for (CardAnimator animator : new CardAnimator[]{preview.cardLeft, preview.cardCenter, preview.cardRight}) {
            // A whole screen's drag moves each card one spacing from where its index places it.
            assertEquals((animator.index - 1) * animator.spacing, animator.card.getTranslationX(), 0.5f);
        }
    }
}
