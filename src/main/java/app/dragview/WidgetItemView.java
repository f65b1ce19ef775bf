/*
 * Base cell for widgets. setApps builds a rounded, shadowed CardView sized by
 * LauncherUtils.getWidgetSizes, places the label below it and the delete button in the corner. The
 * constructor prepares the edit-mode wobble. Subclasses such as ContentWidgetView fill cardView
 * after calling super.setApps, and onLayoutReady and refresh are empty hooks for them to override.
 * dragging mirrors the last edit-mode flag, and the delete action reports the bound item through
 * onWidgetAdded.
 */
package app.dragview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.zentelin.launcherios.data.model.BaseItem;
import com.zentelin.launcherios.data.model.ItemWidget;
import com.zentelin.launcherios.utils.LauncherUtils;

import widgetdrag.ItemWidgetDragResult;

public class WidgetItemView extends LauncherItemView {
    public CardView cardView;
    public ItemWidgetDragResult dragResult;
    /**
     * Set by setEditMode; AnalogClockWidgetView checks it when a touch clears.
     */
    public boolean dragging;

    public WidgetItemView(Context context) {
        super(context);
        // A smaller wobble than the icon cells: ±1° every 150 ms with the same 1% scale pulse.
        ObjectAnimator rotation = ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat(View.ROTATION, -1f, 1f)
        );
        rotation.setDuration(150);
        rotation.setRepeatCount(ObjectAnimator.INFINITE);
        rotation.setRepeatMode(ObjectAnimator.REVERSE);
        rotation.setInterpolator(new LinearInterpolator());
        ObjectAnimator scale = ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.99f, 1.01f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.99f, 1.01f)
        );
        scale.setDuration(200);
        scale.setRepeatCount(ObjectAnimator.INFINITE);
        scale.setRepeatMode(ObjectAnimator.REVERSE);
        scale.setInterpolator(new LinearInterpolator());
        animator = new AnimatorSet();
        animator.playTogether(rotation, scale);
        updateDeleteButtonStyle(LauncherUtils.isLauncherThemeEnabled(context));
    }

    @Override
    public final void getIconLocation(int[] location) {
        // Callers get the card's window position rather than the whole cell's.
        cardView.getLocationInWindow(location);
    }

    @Override
    public final void onDeleteClick() {
        // apps is cast to ItemWidget, so a widget item must already be bound.
        itemActionListener.onWidgetAdded((ItemWidget) apps);
    }

    @Override
    public void setEditMode(boolean isEditMode) {
        dragging = isEditMode;
    }

    public void onLayoutReady() {
    }

    /** Redraws the widget after its item was changed (the clock cards' city picks). */
    public void refresh() {
    }

    @Override
    public void setApps(BaseItem items) {
        super.setApps(items);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // widgetSizes holds width then height for the item's getSizeView value.
        int[] widgetSizes = LauncherUtils.getWidgetSizes(items.getSizeView(), getContext());

        // Each call adds a new wrapper layout and card to this view.
        RelativeLayout layout = new RelativeLayout(getContext());
        addView(layout, -1, -1);

        cardView = new CardView(getContext());
        // A fixed id lets the label be placed BELOW the card.
        cardView.setId(9822);
        cardView.setCardBackgroundColor(Color.TRANSPARENT);
        // Radius is 1/18 and elevation 3% of screen width, e.g. 60 and 32 px at 1080 px;
        // AnalogClockWidgetView may reset the elevation afterwards.
        cardView.setRadius(screenWidth / 18);
        cardView.setCardElevation(3 * screenWidth / 100);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widgetSizes[0], widgetSizes[1]);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The 2.7% top margin is 29 px at 1080 px.
        params.setMargins(0, (int) (2.7f * screenWidth / 100), 0, 0);
        layout.addView(cardView, params);

        params = new RelativeLayout.LayoutParams(-1, -1);
        params.addRule(RelativeLayout.BELOW, cardView.getId());
        layout.addView(label, params);

        int margin = (int) (6.0f * screenWidth / 100);
        params = new RelativeLayout.LayoutParams(margin, margin);
        params.setMargins((int) (screenWidth * 0.9f / 100), 0, 0, 0);
        // The delete button is added to this view itself, outside the wrapper, as a 6% square (64
        // px at 1080 px) with a 0.9% start margin.
        addView(deleteButton, params);
    }

    public void setItemWidgetDragResult(ItemWidgetDragResult dragResult) {
        this.dragResult = dragResult;
    }
}
