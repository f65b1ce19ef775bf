package app.preview;

/**
 * The holder that the night-shift tint (WidgetPreview) keeps of its owner.
 */
public interface ActivityResultHandler {
}
