/*
 * Reports a tap on a slot's icon by passing the holder's current layout position to the adapter's
 * ItemActionListener as onItemSelected.
 */
package app.picker.adapter;

import android.view.View;

public final class SelectClickListener implements View.OnClickListener {

    public final SlotViewHolder holder;

    public SelectClickListener(SlotViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        SlotAdapter adapter = holder.adapter;
        ItemActionListener listener = adapter.listener;
        int position = holder.getLayoutPosition();

        listener.onItemSelected(position);
    }
}
