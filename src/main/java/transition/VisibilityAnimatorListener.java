/*
 * Sets a view's visibility around an animation. When showing, the view becomes VISIBLE as the
 * animation starts; when hiding, it becomes INVISIBLE only as the animation ends, so it stays
 * drawn during the fade.
 */
package transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter{

    public final boolean visible;
    public final View target;

    public VisibilityAnimatorListener(boolean visible, View target){
        this.visible = visible;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation){
        if (!visible) {
            // INVISIBLE, unlike GONE, keeps the view's space in the layout.
            target.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationStart(Animator animation){
        if (visible) {
            target.setVisibility(View.VISIBLE);
        }
    }
}
