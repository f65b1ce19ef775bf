/*
 * Callbacks through which launcher item views report clicks, drags, moves, deletions, edit state
 * and page changes to a host. In the code shown, LauncherItemView calls onItemClicked, and
 * ActionRunnable calls onPageEdited and onItemDragEnded.
 */
package app.dragview;

import com.zentelin.launcherios.data.model.BaseItem;
import com.zentelin.launcherios.data.model.ItemWidget;

public interface ItemActionListener {
    public void onItemAssigned(LauncherItemView itemView, BaseItem item);

    public void onPageChanged(int page);

    public void onPageEdited(ItemIconView iconView);

    public void onEditEnded();

    public void onItemDragEnded(ItemIconView iconView);

    public void onItemClicked(LauncherItemView itemView);

    public void onItemMoved(ItemIconView iconView);

    public void onItemDeleted(ItemIconView iconView);

    public void onItemLongPressed(ItemIconView iconView);

    public void onWidgetAdded(ItemWidget widget);

    public void onPageSelected(SystemWidgetView page);

}
