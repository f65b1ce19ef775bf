/*
 * Builds a slot cell in code: a square RelativeLayout holding a rounded card with the slot icon,
 * plus a small delete button in the end corner. All sizes come from the screen width. Taps on the
 * icon go to SelectClickListener, and taps on the delete button go to RemoveClickListener.
 */
package app.picker.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ios.launcher.launcherios.iphone.R;

public final class SlotViewHolder extends RecyclerView.ViewHolder {

    public final SlotAdapter adapter;
    public final ImageView slotIcon;

    public SlotViewHolder(SlotAdapter adapter, RelativeLayout layout) {
        super(layout);
        this.adapter = adapter;

        int screenW = layout.getResources().getDisplayMetrics().widthPixels;
        int margin = screenW / 25;
        // The side is the card plus a margin on each side, so the card fits exactly. A 1080 px
        // screen gives a margin of 43, a card of 172 and a side of 43*2 + 172 = 258.
        int size = (margin * 2) + ((screenW * 4) / 25);
        layout.setLayoutParams(new ViewGroup.LayoutParams(size, size));

        // wrapper
        RelativeLayout wrapper = new RelativeLayout(layout.getContext());
        layout.addView(wrapper, -1, -1);

        // card
        CardView card = new CardView(layout.getContext());
        // Elevation is one percent of the width, divided as integers first, so 1080 px gives 10.
        card.setCardElevation(screenW / 100);
        int cardSize = (screenW * 4) / 25;
        // The corner radius is 42/180 of the card side, about 40.1 px for a 172 px card.
        card.setRadius(cardSize * 42.0f / 180.0f);
        ViewGroup.MarginLayoutParams cardParams = new RelativeLayout.LayoutParams(cardSize, cardSize);
        cardParams.setMargins(margin, margin, margin, margin);
        wrapper.addView(card, cardParams);

        // slot icon
        slotIcon = new ImageView(layout.getContext());
        card.addView(slotIcon, -1, -1);

        // delete btn
        ImageView deleteBtn = new ImageView(layout.getContext());
        deleteBtn.setImageResource(R.drawable.ic_del_photo);
        deleteBtn.setBackgroundResource(R.drawable.ic_bg_tv_notification);
        // With a 43 px margin, the button is 64 px square and sits 14 px in from the corner.
        int delSize = (margin * 3) / 2;
        RelativeLayout.LayoutParams delParams = new RelativeLayout.LayoutParams(delSize, delSize);
        int delPadding = margin / 3;
        delParams.setMargins(delPadding, delPadding, delPadding, delPadding);
        // 21 is RelativeLayout.ALIGN_PARENT_END. Adding the button to layout after wrapper draws
        // it over the card's corner, which begins 43 px in.
        delParams.addRule(21);
        layout.addView(deleteBtn, delParams);
        deleteBtn.setOnClickListener(new RemoveClickListener(this));

        // slot icon click
        slotIcon.setOnClickListener(new SelectClickListener(this));
    }
}
