/*
 * Holds the flip editor's overlay and plays the closing flip. Its public fields are filled from
 * outside: close() needs editView, with location and widgetSize giving the widget's position and
 * size. It saves the card through commit() before flipping it back, while the widget, the dim
 * layer and the blur return over 600 ms.
 */
package cards;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import app.dragview.WidgetItemView;
import app.launcher.weather.BaseCard;

import com.zentelin.launcherios.view.HomeScreenCallback;
import com.zentelin.launcherios.view.HomeScreenView;
import com.zentelin.launcherios.widget.editwidget.ViewRemovalTask;

/**
 * The frame of a widget's flip editor: a dim layer over the home screen and the edit card
 * (editView), which the home screen flips in from the widget at location, widgetSize. A tap on the
 * dim layer (or Back) writes the edits and flips the card back onto the widget.
 */
public final class AppCard extends RelativeLayout {
    public HomeScreenView home;
    public HomeScreenCallback callback;
    public View viewBlur;
    public WidgetItemView viewWidget;
    public BaseCard editView;
    public final View dimView;
    public final int[] location = new int[2];
    public final int[] widgetSize = new int[2];
    public final int editSize;

    public AppCard(Context context) {
        super(context);
        // The card is square at 88% of the screen width: 1080 px gives 950, because the cast drops
        // the .4.
        editSize = (int) (getResources().getDisplayMetrics().widthPixels * 88f / 100f);
        dimView = new View(context);
        dimView.setBackgroundColor(Color.parseColor("#66000000"));
        dimView.setAlpha(0f);
        dimView.setOnClickListener(v -> close());
        addView(dimView, -1, -1);
    }

    public void close() {
        if (editView == null) {
            return;
        }
        editView.commit();
        // Scaling happens about the card's centre, so the shrunken card's edge lands this far
        // inside its unscaled edge, and subtracting the shift puts the card on the widget. With
        // editSize 950 and a 450 px widget, the shift is 250 and the scale is 0.47.
        float pivotShiftX = (editSize - widgetSize[0]) / 2f;
        float pivotShiftY = (editSize - widgetSize[1]) / 2f;
        editView.animate().translationX(location[0] - pivotShiftX).translationY(location[1] - pivotShiftY)
                .rotationY(-180f).scaleX(widgetSize[0] / (float) editSize).scaleY(widgetSize[1] / (float) editSize)
                .alpha(0f).setDuration(600L).setInterpolator(new DecelerateInterpolator(1.5f))
                .withEndAction(new ViewRemovalTask(this, 6)).start();
        if (viewWidget != null) {
            // The widget goes back to its stored translation, not to zero.
            viewWidget.animate().translationX(viewWidget.tranX).translationY(viewWidget.tranY).rotationY(0f).scaleX(1f).scaleY(1f)
                    .alpha(1f).setDuration(600L).setInterpolator(new DecelerateInterpolator(1.5f)).start();
        }
        dimView.animate().alpha(0f).setDuration(600L).start();
        if (viewBlur != null) {
            viewBlur.animate().alpha(0f).setDuration(600L).start();
        }
    }
}
