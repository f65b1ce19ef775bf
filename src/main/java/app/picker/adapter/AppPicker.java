package app.picker.adapter;

/**
 * The view that hosts an AppListAdapter (the App Library's alphabetical list).
 */
public interface AppPicker {
}
