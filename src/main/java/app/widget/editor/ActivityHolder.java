/*
 * Callback holder whose target type depends on kind. No method checks kind before casting, so a
 * method used with the wrong kind throws ClassCastException. onItemSelected acts only for kinds 0
 * and 1 and ignores every other kind. onFourCitiesResult and onColorChosen always cast, so they
 * work only with the targets of kinds 2 and 4.
 */
package app.widget.editor;

import app.launcher.weather.CitiesCard;
import app.launcher.weather.SystemCard;
import app.launcher.weather.ViewFourCitiesResult;
import app.picker.adapter.WidgetCallback;

import com.zentelin.launcherios.itemapp.widget.ItemWidgetClock;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetSystem;
import com.zentelin.launcherios.widget.W_clock.item.ItemTimeShow;

import v5.AnalogClockWidgetView;

/**
 * The widget editors' merged callback; kind picks the role and the target type: 0 the analog
 * clock editor's style pick, 1 the colour clock editor's style pick, 2 the world-clock card's four
 * cities, 3 the contacts card that owns a ContactAdapter, 4 the system widget card's colour.
 */
public final class ActivityHolder implements WidgetCallback, ViewFourCitiesResult {
    public final Object target;
    public final int kind;

    public ActivityHolder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(int layoutId) {
        switch (kind) {
            case 0: {
                AnalogClockWidgetView editor = (AnalogClockWidgetView) target;
                editor.getAnalogWidget().setStyle(layoutId);
                // The style is set on the widget before the preview is redrawn, so the redraw
                // already shows the new style.
                editor.redrawPreview();
                break;
            }
            case 1: {
                ColorClockEditor editor = (ColorClockEditor) target;
                editor.widget.setStyle(layoutId);
                editor.refreshPreview();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onFourCitiesResult(ItemTimeShow t1, ItemTimeShow t2, ItemTimeShow t3, ItemTimeShow t4) {
        // kind 2: the world-clock widget takes the four cities and redraws at once
        CitiesCard card = (CitiesCard) target;
        // getApps must return an ItemWidgetClock. The four cities are stored on it, and refresh
        // then redraws the card from that object.
        ItemWidgetClock clock = (ItemWidgetClock) card.viewWidget.getApps();
        clock.setT1(t1);
        clock.setT2(t2);
        clock.setT3(t3);
        clock.setT4(t4);
        card.viewWidget.refresh();
    }

    /** kind 4: the colour dialog's pick becomes the system widget's background colour. */
    public void onColorChosen(int color) {
        // getApps must return an ItemWidgetSystem here, or the cast throws before the colour is
        // set.
        SystemCard card = (SystemCard) target;
        ((ItemWidgetSystem) card.viewWidget.getApps()).setColorBg(color);
    }
}
