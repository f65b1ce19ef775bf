/*
 * Lays out four widget preview cards, each an image CardView with a title beneath it, followed by
 * a thin divider. addPreviewItem builds one card and its title from a base id. Later items are
 * placed below the title ids of earlier ones, so the order of calls in the constructor matters.
 * Each card gets a PreviewClickListener carrying its title resource, which looks up
 * previewClickResult when tapped. setTheme recolours the titles kept in textViews.
 */
package app.widget.preview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.zentelin.launcherios.customView.TextB;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;
import java.util.Iterator;

import app.widget.setup.PreviewClickResult;

public final class WidgetPreviewView extends RelativeLayout {
    public PreviewClickResult previewClickResult;
    /**
     * Holds only titled TextB labels, the ones setTheme recolours; an untitled "Ad" label is left
     * out.
     */
    public final ArrayList textViews;

    public WidgetPreviewView(Context context) {
        super(context);
        this.textViews = new ArrayList();
        addPreviewItem(30, R.drawable.im_preview_calendar, R.string.calendar, -1, false, true);
        // afterId names a title id: battery and clock sit under the calendar title (30), and
        // contacts sits under the clock title (34).
        addPreviewItem(32, R.drawable.im_preview_pin, R.string.battery, 30, true, false);
        addPreviewItem(34, R.drawable.im_preview_clock, R.string.clock, 30, true, true);
        addPreviewItem(36, R.drawable.im_preview_contact, R.string.contacts, 34, false, false);
        View view = new View(context);
        view.setBackgroundColor(Color.parseColor("#40333333"));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, 1);
        int i = getResources().getDisplayMetrics().widthPixels;
        layoutParams.setMargins((int) ((24.5f * i) / 100.0f), (i * 6) / 100, (i * 3) / 50, 0);
        // Rule 3 (BELOW) with id 36 places the divider under the contacts title; its left, top and
        // right margins are 24.5%, 6% and 6% of the width.
        layoutParams.addRule(3, 36);
        addView(view, layoutParams);
    }

    public final void addPreviewItem(int id, int drawableRes, int titleRes, int afterId, boolean small, boolean alignEnd) {
        int i = getResources().getDisplayMetrics().widthPixels;
        CardView cardView = new CardView(getContext());
        // The card takes id + 100 so that its id differs from its title's, which is the base id
        // itself.
        cardView.setId(id + 100);
        cardView.setCardElevation((3.5f * i) / 100.0f);
        cardView.setRadius((i * 5) / 90.0f);
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(drawableRes);
        cardView.addView(imageView, -1, -1);
        int i2 = (int) ((6.1f * i) / 100.0f);
        int i3 = (int) ((41.3f * i) / 100.0f);
        // At 1080px wide, margin i2 = 65 and height i3 = 446, so a small card is 446 square and a
        // wide card is 947 by 446.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(small ? i3 : (int) ((87.7f * i) / 100.0f), i3);
        if (alignEnd) {
            // Rule 21 (ALIGN_PARENT_END) puts the card on the end side with a right margin of i2;
            // otherwise it gets a left margin of i2.
            layoutParams.addRule(21);
            layoutParams.setMargins(0, i2, i2, 0);
        } else {
            layoutParams.setMargins(i2, i2, 0, 0);
        }
        if (afterId != -1) {
            layoutParams.addRule(3, afterId);
        }
        addView(cardView, layoutParams);
        TextB textB = new TextB(getContext());
        textB.setId(id);
        float f = i;
        // Unit 0 is pixels, so the title size is 3.4% of the screen width, 36.7px at 1080.
        textB.setTextSize(0, (3.4f * f) / 100.0f);
        textB.setGravity(Gravity.CENTER_HORIZONTAL);
        if (titleRes != 0) {
            textB.setText(titleRes);
            textB.setTextColor(-16777216);
        } else {
            textB.setText("Ad");
            textB.setTextColor(Color.parseColor("#EC8C25"));
        }
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, (i * 7) / 100);
        layoutParams2.addRule(3, cardView.getId());
        // Aligning both start and end to the card makes the centred title as wide as the card.
        layoutParams2.addRule(18, cardView.getId());
        layoutParams2.addRule(19, cardView.getId());
        layoutParams2.setMargins(0, i2 / 4, 0, 0);
        addView(textB, layoutParams2);
        if (titleRes != 0) {
            this.textViews.add(textB);
        }
        // An untitled card passes 0, which PreviewClickListener handles by opening the download
        // dialog.
        cardView.setOnClickListener(new PreviewClickListener(this, titleRes));
    }

    public void setAdd(boolean display) {
    }

    public void setPreviewClickResult(PreviewClickResult result) {
        this.previewClickResult = result;
    }

    public void setTheme(boolean light) {
        Iterator it = this.textViews.iterator();
        while (it.hasNext()) {
            TextB textB = (TextB) it.next();
            if (light) {
                textB.setTextColor(-16777216);
            } else {
                textB.setTextColor(-1);
            }
        }
    }
}
