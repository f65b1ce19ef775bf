/*
 * Receives icon events from folder pages for one FolderPagesView. Only assignment and clicks act;
 * every other event is ignored.
 */
package app.folder;

import app.dragview.ItemActionListener;
import app.dragview.ItemIconView;
import app.dragview.LauncherItemView;
import app.dragview.SystemWidgetView;

import com.zentelin.launcherios.data.model.BaseItem;
import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.data.model.ItemWidget;
import com.zentelin.launcherios.view.HomeScreenCallback;

public final class FolderItemListener implements ItemActionListener {
    public final FolderPagesView folder;

    public FolderItemListener(final FolderPagesView folder) {
        this.folder = folder;
    }

    @Override
    public void onItemAssigned(final LauncherItemView launcherItemView, final BaseItem baseItem) {
        // The folder model is cast to HomeScreenCallback and the item to ItemApplication. Any
        // other type throws ClassCastException. The home screen page is then asked to uninstall
        // the app.
        final FolderModel model = this.folder.folder;
        final ItemApplication application = (ItemApplication) baseItem;
        final HomeScreenCallback action = (HomeScreenCallback) model;
        action.page.uninstallApp(application);
    }

    @Override
    public void onItemClicked(final LauncherItemView itemView) {
        // Records the icon as the touched app. FolderTouchHandler reads it on release and click,
        // and FolderStepRunnable moves it between pages. A view that is not an ItemIconView throws
        // ClassCastException.
        this.folder.appTouchView = (ItemIconView) itemView;
    }

    @Override
    public void onItemDragEnded(final ItemIconView itemIconView) {
    }

    @Override
    public void onItemMoved(final ItemIconView itemIconView) {
    }

    @Override
    public void onEditEnded() {
    }

    @Override
    public void onItemDeleted(final ItemIconView itemIconView) {
    }

    @Override
    public void onItemLongPressed(final ItemIconView itemIconView) {
    }

    @Override
    public void onPageChanged(final int n) {
    }

    @Override
    public void onPageEdited(final ItemIconView itemIconView) {
    }

    @Override
    public void onPageSelected(final SystemWidgetView systemWidgetView) {
    }

    @Override
    public void onWidgetAdded(final ItemWidget itemWidget) {
    }
}
