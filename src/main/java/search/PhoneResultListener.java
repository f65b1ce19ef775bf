package search;

/**
 * What the phone-number popup (PhonePanel) reports to: the search bar's SearchKeyboardListener,
 * which PanelAction casts back to reach the bar.
 */
public interface PhoneResultListener {
}
