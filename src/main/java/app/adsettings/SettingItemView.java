/*
 * A horizontal settings row with a title and an action slot. The constructor inflates the row
 * layout into itself and binds the action container and title view, which setAction and setTitle
 * later fill. The casts depend on the binding's first view being the action FrameLayout and its
 * second the title TextView.
 */
package app.adsettings;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import ios.launcher.launcherios.iphone.R;

import app.binding.MultiLayoutBinding;

public final class SettingItemView extends LinearLayout {
    public final MultiLayoutBinding binding;

    public SettingItemView(Context context) {
        super(context, null, 0);
        View view = LayoutInflater.from(context).inflate(R.layout.setting_item_layout, this, false);
        addView(view);
        int id = R.id.frActionContainer;
        FrameLayout actionContainer = ViewBindings.findChildViewById(view, id);
        // The IDs are checked in order; on the first missing one, id still holds it and the code
        // falls through to the exception below.
        if (actionContainer != null) {
            id = R.id.tvTitle;
            TextView titleView = ViewBindings.findChildViewById(view, id);
            if (titleView != null) {
                this.binding = new MultiLayoutBinding((LinearLayout) view, actionContainer, titleView, 3);
                setOrientation(HORIZONTAL);
                setGravity(Gravity.CENTER_VERTICAL);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void setAction(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        FrameLayout frameLayout = (FrameLayout) this.binding.firstView;
        // Removing first keeps at most one action view in the slot, so repeated calls replace it
        // instead of adding another.
        frameLayout.removeAllViews();
        frameLayout.addView(view);
    }

    public void setTitle(String title) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        ((TextView) this.binding.secondView).setText(title);
    }
}
