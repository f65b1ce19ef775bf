package app.picker.adapter;

/**
 * The editor that an IconAdapter serves (countdown and day counter pickers).
 */
public interface IconPickCallback {
}
