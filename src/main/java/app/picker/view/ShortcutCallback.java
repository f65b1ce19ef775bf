/*
 * One callback method that is handed a ShortcutItemView.
 */
package app.picker.view;

public interface ShortcutCallback {
    void onShortcutChosen(ShortcutItemView view);
}
