package app.picker.adapter;

/**
 * The editor that an IconAdapter serves (countdown and day counter pickers).
 */
public interface IconPickCallback {
    /** icon is a drawable name from IconLoader. */
    void onIconPicked(String icon);
}
