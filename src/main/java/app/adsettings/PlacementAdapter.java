/*
 * Lists placement configurations in a RecyclerView, one row per entry. onCreateViewHolder inflates
 * the row layout and checks that every required child view exists. It then stores a
 * PlacementItemBinding, which holds the root, the details panel and the dropdown icon, on a new
 * PlacementItemView and registers that view as the row's click listener. onBindViewHolder looks up
 * the entry at the given position.
 */
package app.adsettings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import dev.norletor.haki.controller.dto.PlacementConfig;

import ios.launcher.launcherios.iphone.R;

import java.util.List;

import app.viewbinding.PlacementItemBinding;

public final class PlacementAdapter extends RecyclerView.Adapter<PlacementViewHolder> {
    /**
     * The list is kept by reference, not copied, so later changes by its owner change getItemCount
     * and the rows.
     */
    private final List<PlacementConfig> placements;

    public PlacementAdapter(List<PlacementConfig> list) {
        this.placements = list;
    }

    public int getItemCount() {
        return this.placements.size();
    }

    public void onBindViewHolder(PlacementViewHolder placementViewHolder, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(placementViewHolder, "holder");
        // A position outside the list throws IndexOutOfBoundsException.
        PlacementConfig placement = this.placements.get(i);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(placement, "placement");
        int state = PlacementItemView.defaultState;
    }

    public PlacementViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = viewGroup.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        // This view is created only as the click target and binding holder; it never joins the
        // hierarchy, and the inflated layout becomes the row.
        PlacementItemView itemView = new PlacementItemView(context, null, 0);
        boolean attachToParent = false;
        // The row is inflated against the parent so its layout params resolve, but not attached,
        // because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.setting_placement_item_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        int id;
        // The IDs are checked in turn. The first missing one breaks out with id still naming it,
        // so the exception after the block reports that view. Only detailContent and ivDropdown
        // are kept; the others are only checked for presence.
        missingId:
        {
            id = R.id.adUnitContainer;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.cardContainer;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.chipAdType;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.chipCollapsible;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.chipNetwork;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.chipShowMode;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.detailContent;
            LinearLayout detailContent = ViewBindings.findChildViewById(view, id);
            if (detailContent == null) {
                break missingId;
            }
            id = R.id.ivDropdown;
            ImageView dropdownIcon = ViewBindings.findChildViewById(view, id);
            if (dropdownIcon == null) {
                break missingId;
            }
            id = R.id.switchEnable;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tvAdType;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tvCollapsible;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tvEnable;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tvId;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tvNetwork;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tvShowMode;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so the layout's top element must be one.
            itemView.binding = new PlacementItemBinding((LinearLayout) view, detailContent, dropdownIcon);
            // A click on the row toggles its details (PlacementItemView.onClick).
            view.setOnClickListener(itemView);
            // The holder's view is binding.root, the inflated layout that now carries the click
            // listener.
            return new PlacementViewHolder(itemView);
        }
        // Reached only through a break; getResourceName gives the failing id's full resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
