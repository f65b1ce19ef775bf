/*
 * Serves as the click handler for a placement row, toggling the details panel between VISIBLE and
 * GONE and switching the dropdown arrow to match.
 */
package app.adsettings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import ios.launcher.launcherios.iphone.R;

import app.viewbinding.PlacementItemBinding;

public final class PlacementItemView extends LinearLayout implements View.OnClickListener {
    public static final int defaultState;
    /**
     * Must be set before the first click; PlacementAdapter assigns it right after inflating the
     * row.
     */
    public PlacementItemBinding binding;

    static {
        defaultState = 0;
    }

    public PlacementItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public final PlacementItemBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(PlacementItemBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        // Any state other than VISIBLE, including INVISIBLE, counts as collapsed, so a click
        // expands it.
        PlacementItemBinding binding = this.binding;
        
        // Check visibility of detail content
        if (binding.detailContent.getVisibility() == View.VISIBLE) {
            // Collapse
            binding.detailContent.setVisibility(View.GONE);
            binding.dropdownIcon.setImageResource(R.drawable.ic_dropdown_right);
        } else {
            // Expand
            binding.detailContent.setVisibility(View.VISIBLE);
            binding.dropdownIcon.setImageResource(R.drawable.ic_dropdown_down);
        }
    }
}
