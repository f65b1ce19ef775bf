/*
 * Adds a full-size content container to the widget card and keeps a dark placeholder text that can
 * sit over it. setApps attaches the container to the card built by WidgetItemView.setApps, so
 * subclasses call super first and then add their own views. updatePlaceholder adds or removes the
 * placeholder from the result of a boolean check, and never adds it twice.
 */
package app.dragview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.zentelin.launcherios.customView.TextM;
import com.zentelin.launcherios.data.model.BaseItem;

import ios.launcher.launcherios.iphone.R;

public abstract class ContentWidgetView extends WidgetItemView {
    public final RelativeLayout contentContainer;
    public final TextM placeholderText;

    public ContentWidgetView(Context context) {
        super(context);
        contentContainer = new RelativeLayout(context);

        int size = getResources().getDisplayMetrics().widthPixels;
        // Padding and text size scale with screen width: 3% gives 32 px of padding and a 32.4 px
        // text size on a 1080 px screen.
        int padding = 3 * size / 100;

        placeholderText = new TextM(context);
        placeholderText.setTextColor(Color.WHITE);
        placeholderText.setBackgroundColor(Color.parseColor("#e0000000"));
        placeholderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.0f * size / 100.0f);
        placeholderText.setGravity(Gravity.CENTER);
        placeholderText.setPadding(padding, padding, padding, padding);
        placeholderText.setText(R.string.content_dialog_ads_add);
    }

    public final void updatePlaceholder() {
        boolean isPayer = com.bumptech.glide.d_2.u(getContext());
        // When isPayer is true, the placeholder is removed if present; otherwise it is added on
        // top if absent. The index check matters because adding a view that already has a parent
        // throws.
        if (isPayer) {
            if (contentContainer.indexOfChild(placeholderText) == -1) {
                return;
            }
            contentContainer.removeView(placeholderText);
        } else if (contentContainer.indexOfChild(placeholderText) == -1) {
            contentContainer.addView(placeholderText, -1, -1);
        }
    }

    @Override
    public void setApps(BaseItem items) {
        super.setApps(items);
        // cardView is created in super.setApps, so this add must come after that call.
        cardView.addView(contentContainer, -1, -1);
    }
}
