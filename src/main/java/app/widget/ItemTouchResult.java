package app.widget;

/**
 * Told when a touch goes down on a hosted widget (the merged callback of kinds 21 and 22).
 */
public interface ItemTouchResult {
}
