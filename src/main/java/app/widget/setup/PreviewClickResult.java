package app.widget.setup;

/**
 * Receives the taps on the widget picker's preview cards (the picker's SearchResultListener).
 */
public interface PreviewClickResult {
}
