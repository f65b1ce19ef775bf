/*
 * A horizontal row that shows an app's icon, its label and an on/off switch, all sized as
 * fractions of the screen width. The constructor builds the three children in that order, bind
 * fills them from an ItemApplication or hides them, and setStatusResult passes a callback straight
 * to the switch so that the owner learns when it flips.
 */
package launcherui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.zentelin.launcherios.customView.SizedTextView;
import com.zentelin.launcherios.customView.SwitchStatusCallback;
import com.zentelin.launcherios.customView.ViewSwitch;
import com.zentelin.launcherios.data.model.ItemApplication;

public final class AppItemView extends LinearLayout {
    public final SizedTextView title;
    public final ImageView icon;
    public final ViewSwitch toggle;

    public AppItemView(Context context) {
        super(context);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The margin is 4% of the screen width, and the icon is a square of one tenth of it: on a
        // 1080-px screen that gives 43 px and 108 px, using integer division.
        int iconMargin = (screenWidth * 4) / 100;
        int iconSize = screenWidth / 10;

        icon = new ImageView(context);

        LayoutParams iconParams = new LayoutParams(
                iconSize,
                iconSize
        );
        iconParams.setMargins(iconMargin, iconMargin, iconMargin, iconMargin);
        addView(icon, iconParams);

        title = new SizedTextView(context);
        // Right padding only, so a long label stops one margin short of the switch.
        title.setPadding(0, 0, iconMargin, 0);
        title.setupText(3.5f, 400);
        title.setTextColor(Color.parseColor("#17222a"));
        title.setSingleLine();
        title.setEllipsize(TextUtils.TruncateAt.END);

        // A width of 0 with weight 1 lets the title take all the space the icon and switch leave,
        // so ellipsizing cuts it at the switch instead of pushing the switch away.
        addView(title, new LinearLayout.LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT,
                1f
        ));

        // The switch height is 6.3% of the width, so 1080 px gives 68 px, and its width keeps a
        // 13.6:8.3 ratio, so 68 becomes 111 px.
        int toggleHeight = (int) ((screenWidth * 6.3f) / 100f);
        toggle = new ViewSwitch(context);

        LayoutParams toggleParams = new LayoutParams(
                (int) (toggleHeight * 13.6f / 8.3f),
                toggleHeight
        );
        toggleParams.setMargins(0, 0, iconMargin, 0);
        addView(toggle, toggleParams);
    }

    public final void bind(ItemApplication item, boolean toggled) {
        ImageView iconRef = this.icon;
        ViewSwitch toggleRef = this.toggle;
        SizedTextView titleRef = this.title;

        // A null item hides all three children with INVISIBLE rather than GONE, so an empty row
        // still takes up space and keeps the list height even.
        if (item != null) {
            iconRef.setVisibility(VISIBLE);
            titleRef.setVisibility(VISIBLE);
            toggleRef.setVisibility(VISIBLE);
            // The switch state is set on every bind, so a reused row never shows the previous
            // item's state.
            toggleRef.setStatus(toggled);

            // Glide loads the icon off the main thread and puts it into the ImageView when it is
            // ready.
            Glide.with(getContext())
                    .load(item.getIcon())
                    .into(iconRef);

            titleRef.setText(item.getLabel());
        } else {
            iconRef.setVisibility(INVISIBLE);
            titleRef.setVisibility(INVISIBLE);
            toggleRef.setVisibility(INVISIBLE);
        }
    }

    /**
     * The row stores nothing itself; the callback belongs to the switch.
     */
    public void setStatusResult(SwitchStatusCallback callback) {
        toggle.setStatusResult(callback);
    }
}
