/*
 * Runs the timed steps of dragging an app within or out of a folder. It is posted through
 * DragState's handler and reaches the folder by casting state.host.folderView to FolderOverlay.
 * The handlers built in the page steps instead wrap the FolderPagesView directly.
 */
package app.folder;

import android.view.View;

import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.view.HomeScreenCallback;
import com.zentelin.launcherios.view.HomeScreenView;
import com.zentelin.launcherios.view.folder.DragDropFolder;

import app.dragview.ItemIconView;
import app.launcher.grid.GridLayout;

import java.util.ArrayList;

// Action 0 closes the folder, the dragged app going on to the page shown; 1 and 2 move the dragged
// app one page back or forward and repeat
public final class FolderStepRunnable implements Runnable {
   public final int action;
   public final DragState state;

   public FolderStepRunnable(final DragState state, final int action) {
      this.action = action;
      this.state = state;
   }

   @Override
   public final void run() {
      final int action = this.action;
      final DragState state = this.state;
      switch (action) {
         case 0: {
            // The drag status goes back to FIST_OPEN before the folder closes.
            state.status = DragDropFolder.DragStatus.FIST_OPEN;
            final FolderOverlay overlay = (FolderOverlay) state.host.folderView;
            overlay.close();
            // as a page turn does: a view of the app on the page shown becomes the dragged item,
            // and the drop takes the app out of its folder
            final HomeScreenView home = ((HomeScreenCallback) overlay.folder).page;
            final GridLayout page = (GridLayout) home.arrPage.get(home.getPageShow());
            final ItemApplication app = (ItemApplication) overlay.pagesView.appTouchView.getApps();
            // If the shown page has no room for the app's size, nothing is placed and the app
            // keeps its folder id.
            if (page.hasFreeSpace(app.getSizeView())) {
               // An id of -1 detaches the app from its folder before a view is made for it on the
               // page.
               app.setIdFolder(-1);
               home.pendingItem = page.createView(app);
               home.pendingItem.setVisibility(View.INVISIBLE);
               home.pendingItem.setRingStatus();
               page.onAppAdded(home.pendingItem);
               home.folderOpen = true;
            }
            break;
         }
         case 1: {
            final FolderPagesView folderView = ((FolderOverlay) state.host.folderView).pagesView;
            // Only moves when an earlier page exists; goPrevPage decrements currentPage, so the
            // pages.get below picks up the new page.
            if (folderView.currentPage > 0) {
               folderView.pageSwitcher.goPrevPage();
               // The touched icon is removed from whichever page holds it, so it appears on
               // exactly one page after the addApp.
               for (final FolderPage folderPage : (ArrayList<FolderPage>) folderView.pages) {
                  final ItemIconView appTouchView = folderView.appTouchView;
                  if (folderPage.indexOfChild(appTouchView) == -1) {
                     continue;
                  }
                  folderPage.apps.remove(appTouchView);
                  folderPage.removeView(appTouchView);
               }
               ((FolderPage) folderView.pages.get(folderView.currentPage)).addApp(folderView.appTouchView, new FolderTouchHandler(folderView, 2));
            }
            // Reposts itself whether or not a page was turned, repeating every 700 ms until
            // something removes it from the handler.
            state.handler.postDelayed(state.prevRunnable, 700L);
            break;
         }
         case 2:
         // Any action other than 0 or 1 acts as the forward step.
         default: {
            final FolderPagesView folderView = ((FolderOverlay) state.host.folderView).pagesView;
            if (folderView.currentPage < folderView.pages.size() - 1) {
               folderView.pageSwitcher.goNextPage();
               for (final FolderPage folderPage : (ArrayList<FolderPage>) folderView.pages) {
                  final ItemIconView appTouchView = folderView.appTouchView;
                  if (folderPage.indexOfChild(appTouchView) == -1) {
                     continue;
                  }
                  folderPage.apps.remove(appTouchView);
                  folderPage.removeView(appTouchView);
               }
               ((FolderPage) folderView.pages.get(folderView.currentPage)).addApp(folderView.appTouchView, new FolderTouchHandler(folderView, 3));
            }
            // Like the back step, it reposts itself every 700 ms even on the last page.
            state.handler.postDelayed(state.nextRunnable, 700L);
            break;
         }
      }
   }
}
