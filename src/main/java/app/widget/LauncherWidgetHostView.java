/*
 * Widget host view that lets the launcher watch touches on a hosted widget and take them over.
 * Every intercepted event is first shown to the WidgetTouchListener. On each down, scrolling is
 * reset and the item callback, if set, reports a click for the item that owns the widget. Whether
 * the view intercepts then depends on the scroll and ring flags set from outside, and once it has
 * intercepted, onTouchEvent passes events to the same listener.
 */
package app.widget;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.MotionEvent;

import com.zentelin.launcherios.view.WidgetTouchListener;

import app.dragview.ContactWidgetView;
import app.dragview.LauncherItemView;
import app.dragview.SystemWidgetView;

public final class LauncherWidgetHostView extends AppWidgetHostView {
    public ItemTouchResult itemTouchResult;
    public boolean ringEnabled;
    public boolean scrollEnabled;
    public WidgetTouchListener touchListener;

    public LauncherWidgetHostView(Context context) {
        super(context);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        WidgetTouchListener widgetTouchListener = this.touchListener;
        if (widgetTouchListener != null) {
            widgetTouchListener.onTouch(this, motionEvent);
        }
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Clearing this on down means a new gesture is taken over only if setScrollEna(true)
            // is called after the down, or if ring mode is on.
            this.scrollEnabled = false;
            ItemTouchResult result = this.itemTouchResult;
            if (result != null) {
                com.google.android.material.internal.b callback = (com.google.android.material.internal.b) result;
                int kind = callback.kind;
                Object obj = callback.target;
                // Kind 21 treats the target as a ContactWidgetView and every other kind as a
                // SystemWidgetView; in both cases its item action listener receives onItemClicked.
                switch (kind) {
                    case 21:
                        LauncherItemView contactWidgetView = (ContactWidgetView) obj;
                        contactWidgetView.itemActionListener.onItemClicked(contactWidgetView);
                        break;
                    default:
                        LauncherItemView systemWidgetView = (SystemWidgetView) obj;
                        systemWidgetView.itemActionListener.onItemClicked(systemWidgetView);
                        break;
                }
            }
        }
        // Returning true takes the rest of the gesture away from the widget's children and sends
        // it to onTouchEvent.
        if (this.scrollEnabled) {
            return true;
        }
        return this.ringEnabled;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // A listener must have been set through setOnTouchListener before touches arrive, and its
        // result decides whether this view keeps the gesture.
        return this.touchListener.onTouch(this, motionEvent);
    }

    public void setItemTouchResult(ItemTouchResult result) {
        this.itemTouchResult = result;
    }

    public void setOnTouchListener(WidgetTouchListener widgetTouchListener) {
        // Stored in this class's own field, which both touch methods above read.
        this.touchListener = widgetTouchListener;
    }

    public void setRing(boolean ring) {
        this.ringEnabled = ring;
    }

    public void setScrollEna(boolean enabled) {
        this.scrollEnabled = enabled;
    }
}
