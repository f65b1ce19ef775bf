/*
 * Lets the user reorder contact slots with a long-press drag, while swiping stays off. Each move
 * updates the adapter's items and marks it changed, and the TouchDispatcher installed on the
 * RecyclerView rebinds every row on finger-up so the dividers follow the new order.
 */
package app.ui.editlist;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

public final class ItemTouchCallback extends ItemTouchHelper.Callback {
    public final ContactAdapter adapter;

    public ItemTouchCallback(ContactAdapter contactAdapter, RecyclerView recyclerView) {
        this.adapter = contactAdapter;
        // setOnTouchListener replaces any touch listener set on this RecyclerView earlier.
        recyclerView.setOnTouchListener(new TouchDispatcher(this, contactAdapter));
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 3 is UP | DOWN for dragging and 48 is START | END for swiping, though swiping is
        // disabled below.
        return ItemTouchHelper.Callback.makeMovementFlags(3, 48);
    }

    @Override
    public final boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
        int layoutPosition = viewHolder.getLayoutPosition();
        int layoutPosition2 = viewHolder2.getLayoutPosition();
        ContactAdapter contactAdapter = this.adapter;
        contactAdapter.changed = true;
        ArrayList arrayList = contactAdapter.items;
        // Adjacent swaps move the item one step at a time so the others keep their order: moving 0
        // to 2 on [a, b, c] gives [b, c, a], which matches notifyItemMoved, whereas a single swap
        // of 0 and 2 would give [c, b, a].
        if (layoutPosition < layoutPosition2) {
            for (int i = layoutPosition; i < layoutPosition2; i++) {
                Collections.swap(arrayList, i, i + 1);
            }
        } else {
            for (int i = layoutPosition; i > layoutPosition2; i--) {
                Collections.swap(arrayList, i, i - 1);
            }
        }
        contactAdapter.notifyItemMoved(layoutPosition, layoutPosition2);
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }
}
