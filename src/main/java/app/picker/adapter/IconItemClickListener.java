/*
 * On a tap, reads the icon name at the holder's layout position from the adapter's icons list and
 * passes it to the adapter's IconPickCallback.
 */
package app.picker.adapter;

import android.view.View;

public final class IconItemClickListener implements View.OnClickListener {

    public final IconViewHolder holder;

    public IconItemClickListener(IconViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        IconAdapter adapter = holder.adapter;
        IconPickCallback listener = adapter.listener;
        int position = holder.getLayoutPosition();
        listener.onIconPicked((String) adapter.icons.get(position));
    }
}
