/*
 * Turns touch gestures in a folder into page movement and app actions. Every callback casts
 * folderView to FolderPagesView and works on its shared fields: appTouchView, currentPage,
 * pageOffset, animDuration and status. moveByOffset follows the finger and records pageOffset.
 * goNextPage, goPrevPage and onCancel use that offset to time the settling animation. onRelease
 * and onClick decide what a long press or a tap means from whether an app is touched and from the
 * ring state.
 */
package app.folder;

import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.RelativeLayout;

import app.dragview.ItemIconView;

import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.view.DragController;
import com.zentelin.launcherios.view.HomeScreenCallback;
import com.zentelin.launcherios.view.HomeScreenView;
import com.zentelin.launcherios.view.StatusView;

import java.util.ArrayList;

public final class FolderTouchHandler implements FolderTouchCallback {
    public final RelativeLayout folderView;

    public FolderTouchHandler(final RelativeLayout folderView, final int n) {
        this.folderView = folderView;
    }

    // Clears the selected-app reference so nothing is considered "touched"
    @Override
    public void clearDragged() {
        final FolderPagesView folderView = (FolderPagesView) this.folderView;
        folderView.appTouchView = null;
    }

    // Shifts the current page and its neighbours by deltaX
    @Override
    public void moveByOffset(final float deltaX) {
        final FolderPagesView folder = (FolderPagesView) this.folderView;
        // Any swipe clears the touched app, so a later release or click acts as if no app were
        // under the finger.
        if (folder.appTouchView != null) {
            folder.appTouchView = null;
        }

        // Stored so the settle animation can time itself by how far the pages have already moved.
        folder.pageOffset = deltaX;
        final int currentPage = folder.currentPage;
        // Only the current page and its two neighbours move. For pageWidth 925, deltaX +100 and
        // current page 2, page 1 goes to -825, page 2 to 100 and page 3 stays at 925.
        for (final FolderPage page : (ArrayList<FolderPage>) folder.pages) {
            final int pageIndex = page.pageIndex;
            final float pageWidth = page.pageWidth;
            if (pageIndex == currentPage - 1) {
                // Previous page
                if (deltaX > 0.0f) {
                    page.setTranslationX(deltaX - pageWidth);
                } else {
                    page.setTranslationX(-pageWidth);
                }

            } else if (pageIndex == currentPage) {
                // Current page; moves slower past the first or last page
                if (pageIndex == 0) {
                    // The first page moves at a third of the offset when pulled right (100 becomes
                    // 33.3). When it is the only page, a drag in either direction is slowed.
                    if (deltaX > 0.0f || pageIndex == page.dragOffset - 1) {
                        page.setTranslationX(deltaX / 3);
                    } else {
                        page.setTranslationX(deltaX);
                    }
                } else {
                    // The last page moves at a third of the offset when pulled left, so there is
                    // resistance where no next page exists.
                    if (pageIndex == page.dragOffset - 1) {
                        if (deltaX < 0.0f) {
                            page.setTranslationX(deltaX / 3);
                        } else {
                            page.setTranslationX(deltaX);
                        }
                    } else {
                        page.setTranslationX(deltaX);
                    }
                }
            } else if (pageIndex == currentPage + 1) {
                // Next page
                if (deltaX < 0.0f) {
                    page.setTranslationX(pageWidth + deltaX);
                } else {
                    page.setTranslationX(pageWidth);
                }
            }
        }
    }

    // Advance to next page
    @Override
    public void goNextPage() {
        FolderPagesView folder = (FolderPagesView) this.folderView;
        final float animDuration = HomeScreenView.swipeDuration;
        // The duration scales with the distance still to travel. With pageWidth 925, an offset of
        // -300 and a swipeDuration of 400, it is 625 × 400 / 925 ≈ 270 ms.
        folder.animDuration = (int) Math.abs(((folder.pageWidth - Math.abs(folder.pageOffset)) * animDuration) / folder.pageWidth);
        // On the last page the index stays put, but animatePages still runs, which snaps the pages
        // back.
        if (folder.currentPage < folder.pages.size() - 1) {
            ++folder.currentPage;
        }
        folder.animatePages();
    }

    // Go to previous page
    @Override
    public void goPrevPage() {
        FolderPagesView folder = (FolderPagesView) this.folderView;
        final float animDuration = HomeScreenView.swipeDuration;
        folder.animDuration = (int) Math.abs(((folder.pageWidth - Math.abs(folder.pageOffset)) * animDuration) / folder.pageWidth);
        if (folder.currentPage > 0) {
            --folder.currentPage;
        }
        folder.animatePages();
    }

    // Shows the ring state, the popup menu of the touched app, or drags the app out of the folder
    @Override
    public void onRelease() {
        FolderPagesView folder = (FolderPagesView)this.folderView;
        // With no app touched, a long press enters the ring state; it does nothing if the ring
        // state is already on.
        if (folder.appTouchView == null) {
            if (folder.status == StatusView.RING) {
                return;
            }
            folder.changeStatus(StatusView.RING);
        }
        else if (folder.status == StatusView.DEFAULT) {
            final FolderModel model = folder.folder;
            final ItemIconView appTouchView = folder.appTouchView;
            final HomeScreenCallback callback = (HomeScreenCallback) model;
            final HomeScreenView page = callback.page;
            // With an app touched in the default state, the press opens that app's folder menu and
            // fades viewShowFolder out over 300 ms.
            page.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            page.openFolderMenu(appTouchView, null);
            final View viewShowFolder = page.viewShowFolder;
            if (viewShowFolder != null) {
                viewShowFolder.animate().alpha(0.0f).setDuration(300L).start();
            } else {
                // An unset viewShowFolder raises Kotlin's UninitializedPropertyAccessException;
                // the throw null that follows is never reached.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewShowFolder");
                throw null;
            }
        }
        else {
            // In the ring state a touched app is dragged out instead: drop targets appear and
            // folderOpen is set before dragOut.
            folder.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            final HomeScreenView page = ((HomeScreenCallback) folder.folder).page;
            final DragController dragDrop = page.myDragDrop;
            if (dragDrop != null) {
                dragDrop.showDropTargets();
                page.folderOpen = true;
                folder.appTouchView.dragOut();
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("myDragDrop");
                throw null;
            }
        }
    }

    // Cancel swipe and snap back to current page
    @Override
    public void onCancel() {
        FolderPagesView folder = (FolderPagesView) this.folderView;
        // The duration is proportional to the offset to undo: an offset of 300 of 925 at a
        // swipeDuration of 400 gives about 129 ms.
        folder.animDuration = (int) Math.abs((float) HomeScreenView.swipeDuration * folder.pageOffset / folder.pageWidth);
        folder.animatePages();
    }

    // Opens the touched app, or leaves the ring state
    @Override
    public void onClick() {
        final FolderPagesView folder = (FolderPagesView) this.folderView;
        if (folder.appTouchView != null) {
            // A tap on an app does nothing unless the folder is in its default state.
            if (folder.status != StatusView.DEFAULT) {
                return;
            }
            final FolderModel model = folder.folder;
            final ItemIconView appTouchView = folder.appTouchView;
            final ItemApplication itemApplication = (ItemApplication) appTouchView.getApps();
            final HomeScreenCallback callback = (HomeScreenCallback) model;
            final HomeScreenView page = callback.page;
            // currentMode is set to 1 before the app launches.
            page.currentMode = 1;
            page.launchApp(itemApplication);
        }
        else {
            // A tap with no app touched only leaves the ring state.
            if (folder.status == StatusView.RING) {
                folder.changeStatus(StatusView.DEFAULT);
            }
        }
    }
}
