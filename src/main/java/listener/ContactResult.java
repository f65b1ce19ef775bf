package listener;

/**
 * What the search's contact rows report to: the search bar's SearchKeyboardListener, which the SMS
 * button casts back to reach the bar.
 */
public interface ContactResult {
}
