/*
 * Reports a tap on a slot's delete button by passing the holder's current layout position to the
 * adapter's ItemActionListener as onItemRemoved.
 */
package app.picker.adapter;

import android.view.View;

public final class RemoveClickListener implements View.OnClickListener {

    public final SlotViewHolder holder;

    public RemoveClickListener(SlotViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        SlotAdapter adapter = holder.adapter;
        ItemActionListener  listener = adapter.listener;

        int position = holder.getLayoutPosition();

        listener.onItemRemoved(position);
    }
}
