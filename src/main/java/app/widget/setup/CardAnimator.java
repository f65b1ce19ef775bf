/*
 * Places one preview card in a horizontal row and keeps it gently tilting. The constructor sets
 * the card index spacings from centre and starts an endless rotation loop. slideTo animates the
 * card to its place for a chosen page, and setProgress shifts it live during a swipe. pageOffset
 * holds the last page given to slideTo, and setProgress uses it as its base.
 */
package app.widget.setup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.cardview.widget.CardView;

public final class CardAnimator {
    public final AnimatorSet animator;
    public final CardView card;
    public int pageOffset;
    public final int index;
    public final float screenWidth;
    public final float spacing;


    public CardAnimator(CardView cardView, int i, int i2) {
        this.card = cardView;
        this.pageOffset = 0;
        this.index = i;
        this.screenWidth = (float) cardView.getResources().getDisplayMetrics().widthPixels;
        // Spacing is half the card width, plus half the screen, minus a 25th of the screen. For a
        // 1080 px screen and a 453 px card this is 226 + 540 - 43.2 = 722.8 px.
        this.spacing = ((float) (i2 / 2)) + (this.screenWidth / 2.0f) - (this.screenWidth / 25.0f);
        cardView.setTranslationX(((float) i) * this.spacing);
        // X rotation swings between -3.6 and 3.6 degrees and Y rotation between -2 and 2 degrees,
        // each over 7 s. Each repeats forever (-1) and reverses every cycle (mode 2), so the card
        // rocks back and forth.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(cardView, "rotationX", new float[]{-3.6f, 3.6f});
        ofFloat.setDuration(7000L);
        ofFloat.setRepeatCount(-1);
        ofFloat.setRepeatMode(2);
        ofFloat.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator rotationYAnimator = ObjectAnimator.ofFloat(cardView, "rotationY", new float[]{-2.0f, 2.0f});
        rotationYAnimator.setDuration(7000L);
        rotationYAnimator.setRepeatCount(-1);
        rotationYAnimator.setRepeatMode(2);
        rotationYAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        this.animator = new AnimatorSet();
        this.animator.playTogether(new Animator[]{ofFloat, rotationYAnimator});
        if (!this.animator.isStarted()) {
            this.animator.start();
        }
    }

    public final void slideTo(int i) {
        this.pageOffset = i;
        // The card whose index equals the page lands at 0 and is centred. With page 1, the card at
        // index 2 lands one spacing to the right.
        this.card.animate().translationX(((float) this.index - ((float) i)) * this.spacing).setDuration(300).setInterpolator(new DecelerateInterpolator(1.3f)).start();
    }

    public final void setProgress(float progress) {
        // A swipe of one full screen width moves the card by exactly one spacing from its resting
        // place. With a 1080 px screen, a progress of -540 shifts it half a spacing left.
        this.card.setTranslationX(((progress / this.screenWidth) * this.spacing) + ((((float) this.index) - ((float) this.pageOffset)) * this.spacing));
    }
}
