/*
 * Has one abstract method, so callers may pass a lambda.
 */
package selection;

/**
 * Told the value of the cell tapped in a picker grid (AppListAdapter: the action's id;
 * ImagePickerAdapter: the style's index).
 */
public interface IndexListener {
    void onIndexSelected(int index);
}
