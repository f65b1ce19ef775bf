/*
 * A raw Function for stream map calls: each input must be a LauncherItemView or the cast throws
 * ClassCastException. kind is fixed at construction, so one instance always maps the same way.
 */
package app.picker.adapter;

import java.util.function.Function;

import app.dragview.LauncherItemView;

/**
 * Maps a home item view in a stream: kind 1 to the cells its item covers (GridLayout sums them),
 * any other kind to the item itself (EditWidgetView saves the widgets).
 */
public final class WidgetMapper implements Function {
    public final int kind;

    public WidgetMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        LauncherItemView view = (LauncherItemView) obj;
        if (kind == 1) {
            return view.apps.getSizeView();
        }
        return view.apps;
    }
}
