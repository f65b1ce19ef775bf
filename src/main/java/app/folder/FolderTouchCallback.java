/*
 * Declares the touch callbacks for paging through a folder and acting on the app under the finger;
 * FolderTouchHandler implements them.
 */
package app.folder;

public interface FolderTouchCallback {
    /// Resets the stored touched-app reference
    void clearDragged();

    /// Moves the pages by the horizontal offset deltaX
    void moveByOffset(float deltaX);

    /// Navigate to the next page
    void goNextPage();

    /// Navigate to the previous page
    void goPrevPage();

    /// Shows the ring state, the popup menu of the touched app, or starts dragging it out
    void onRelease();

    // Animates back to the current page
    void onCancel();

    // Leaves the ring state or opens the touched app
    void onClick();
}
