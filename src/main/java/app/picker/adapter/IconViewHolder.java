/*
 * Sizes an icon cell so that six fit across the screen, gives its card a grey background, insets
 * the image inside the card, and routes taps on the image to IconItemClickListener.
 */
package app.picker.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ios.launcher.launcherios.iphone.R;

public final class IconViewHolder extends RecyclerView.ViewHolder {

    public final ImageView iconView;
    public final IconAdapter adapter;

    public IconViewHolder(IconAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        android.content.res.Resources res = itemView.getResources();
        float rawSize = res.getDimension(R.dimen.pa_rv_icon);
        int size = (int) rawSize;

        // compute icon cell size from screen width
        int iconSize = (itemView.getResources().getDisplayMetrics().widthPixels / 6) - (size * 2);

        // Each cell's side plus its two margins equals one sixth of the screen width. For example,
        // 1080 px with a 10 px dimension gives 180 - 20 = 160 px, and 160 + 10 + 10 = 180.
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
        params.setMargins(size, size, size, size);

        CardView card = itemView.findViewById(R.id.cv);

        card.setLayoutParams(params);
        card.setCardBackgroundColor(Color.parseColor("#757575"));

        iconView = (ImageView) itemView.findViewById(R.id.v_color);
        // The image is inset by twice the dimension on every side, 20 px in that example.
        iconView.setPadding(size * 2, size * 2, size * 2, size * 2);
        iconView.setOnClickListener(new IconItemClickListener(this));

    }
}
