/*
 * Runs one of two actions on a WidgetPreviewCard. Action 0 starts any of the three cards' tilt
 * animations that are not already started and, if a show is pending, moves to page 1. Any other
 * action removes the card from the launcher's root layout. dismiss posts action 1 as the end
 * action of the panel's slide-down.
 */
package app.widget.setup;

import android.animation.AnimatorSet;

import com.zentelin.launcherios.view.HomeScreenView;

public final class CardActionRunnable implements Runnable {
    public final int action;
    public final WidgetPreviewCard owner;

    public CardActionRunnable(WidgetPreviewCard widgetPreviewCard, int action) {
        this.action = action;
        this.owner = widgetPreviewCard;
    }

    @Override
    public final void run() {
        final WidgetPreviewCard widgetPreviewCard = this.owner;
        int currentAction = this.action;
        switch (currentAction) {
            case 0:
                AnimatorSet animatorSet = widgetPreviewCard.cardLeft.animator;
                // The isStarted check skips animators still running from the CardAnimator
                // constructor, so only cancelled ones restart.
                if (!animatorSet.isStarted()) {
                    animatorSet.start();
                }
                AnimatorSet animatorSet3 = widgetPreviewCard.cardCenter.animator;
                if (!animatorSet3.isStarted()) {
                    animatorSet3.start();
                }
                AnimatorSet animatorSet2 = widgetPreviewCard.cardRight.animator;
                if (!animatorSet2.isStarted()) {
                    animatorSet2.start();
                }
                if (widgetPreviewCard.pendingShow) {
                    // Page 1 is the centre card, so applySpan slides all three cards to centre it
                    // and sets that page's span.
                    widgetPreviewCard.pageIndex = 1;
                    widgetPreviewCard.applySpan(true);
                    break;
                }
                break;
            default:
                HomeScreenView homeScreen = widgetPreviewCard.launcher;
                // Removal is skipped when the card is no longer a child, so a second run leaves
                // the layout alone.
                if (homeScreen.getRlAll().indexOfChild(widgetPreviewCard) != -1) {
                    widgetPreviewCard.launcher.getRlAll().removeView(widgetPreviewCard);
                }
                break;
          }
     }
}
