/*
 * Wraps a LauncherWidgetHostView in a widget card. setApps removes the card's elevation and
 * applies the item's background setting. attachHostView then places the host view in the card and
 * posts follow-up work on it. Ring status and reset pass true or false to the host view's ring
 * after the superclass step. hostView is set only by attachHostView, so reset and setRingStatus
 * rely on it having been called.
 */
package app.dragview;

import android.content.ClipData;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.zentelin.launcherios.data.model.BaseItem;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetSystem;
import com.zentelin.launcherios.utils.LauncherUtils;

import app.task.TaskDispatcher;
import app.widget.LauncherWidgetHostView;

public final class SystemWidgetView extends WidgetItemView {
    public LauncherWidgetHostView hostView;

    public LauncherWidgetHostView getAppWidgetHostView() {
        return this.hostView;
    }

    @Override
    public final void beginDragging() {
        // Drops receive the card view as local state, and the shadow is drawn from the card.
        startDrag(new ClipData("", new String[]{"text/plain"}, new ClipData.Item("")), new View.DragShadowBuilder(this.cardView), this.cardView, 0);
    }

    @Override
    public Drawable getDrawableIm() {
        return new BitmapDrawable(getResources(), LauncherUtils.captureView(this.cardView));
    }

    @Override
    public final void reset() {
        super.reset();
        this.hostView.setRing(false);
    }

    @Override
    public final void setRingStatus() {
        super.setRingStatus();
        this.hostView.setRing(true);
    }

    public final void attachHostView(LauncherWidgetHostView widgetHostView) {
        this.hostView = widgetHostView;
        this.hostView.setItemTouchResult(new com.google.android.material.internal.b(this, 22));
        this.cardView.addView(this.hostView, -1, -1);
        // Only items whose package equals this string get their host view padding cleared to zero;
        // all others keep their default padding.
        if ("com.remi.widget".equals(((ItemWidgetSystem) this.apps).getPkg())) {
            this.hostView.setPadding(0, 0, 0, 0);
        }
        // post queues the task on the host view's message queue, so it runs after attachHostView
        // has returned.
        this.hostView.post(new TaskDispatcher(this, widgetHostView, 24));
    }

    public final void updateBackground() {
        // When the item hides its background, the colour is 0, a fully transparent card.
        if (((ItemWidgetSystem) this.apps).isShowBg()) {
            this.cardView.setCardBackgroundColor(((ItemWidgetSystem) this.apps).getColorBg());
        } else {
            this.cardView.setCardBackgroundColor(0);
        }
    }

    @Override
    public void setApps(BaseItem obj) {
        super.setApps(obj);
        this.cardView.setCardElevation(0.0f);
        updateBackground();
    }

    public SystemWidgetView(Context context) {
        super(context);
    }
}
