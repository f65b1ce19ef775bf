/*
 * Left and right button callbacks, which ToolbarClickListener invokes by index.
 */
package app.permission;

public interface ToolbarClickCallback {
    void onLeftClick();

    void onRightClick();
}
