/*
 * A full-size container that holds one dark CardView. The card starts at zero scale and alpha, so
 * it stays invisible until animated, and tapping the container closes it through
 * PanelCloseClickListener.
 */
package search;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

public final class PhonePanel extends RelativeLayout {
    public final CardView card;
    public PhoneResultListener listener;
    public PhonePanel(Context context) {
        super(context);
        int width = getResources().getDisplayMetrics().widthPixels;
        // Spacing scales with screen width: 1080 px gives 63*1080/1800 = 37 px, which is used for
        // the margins, corner radius and elevation.
        int paddingLarge = 63 * width / 1800;
        card = new CardView(context);
        this.card.setCardBackgroundColor(Color.parseColor("#474747"));
        float radius = (float) paddingLarge;
        this.card.setRadius(radius);
        this.card.setCardElevation(radius);
        this.card.setScaleX(0.0f);
        this.card.setScaleY(0.0f);
        this.card.setAlpha(0.0f);
        // The card is 66.7% of the screen width, for example 720 px on a 1080 px screen, and its
        // height wraps its content.
        LayoutParams layoutParams = new LayoutParams((int) (((float) width) * 66.7f / 100.0f), -2);
        layoutParams.setMargins(paddingLarge, paddingLarge, paddingLarge, paddingLarge);
        addView(this.card, layoutParams);
        setOnClickListener(new PanelCloseClickListener(this));
    }

    /**
     * PanelAction reads this listener when it removes the panel, so it must be set before any
     * close click.
     */
    public void setShowPhoneResult(PhoneResultListener result) {
        this.listener = result;

    }
}
