/*
 * WidgetViewHolder passes getLayoutPosition here, so values start at 0.
 */
package app.picker.adapter;

/**
 * Told which style a widget editor's preview list picked (the row position is the style).
 */
public interface WidgetCallback {
    void onItemSelected(int layoutId);
}
