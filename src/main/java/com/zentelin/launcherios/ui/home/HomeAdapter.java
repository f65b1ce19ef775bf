/*
 * Shows a fixed list of home menu entries, each with an icon, a title string resource and a
 * divider. The list is kept as passed in and read directly for the count and for each bind. Row
 * taps go through a debounced listener built from BindClickAction with the adapter and the
 * position. The constructor's callback is stored as onItemClick.
 */
package com.zentelin.launcherios.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ClockWidgetBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.zentelin.launcherios.ui.utils.UiUtils;

import ios.launcher.launcherios.iphone.R;

import java.util.List;

public final class HomeAdapter extends RecyclerView.Adapter<HomeViewHolder> {
    /**
     * Held by reference; changes made by the owner need a notify call before the list shows them.
     */
    public final List<HomeItem> items;
    public final Function1<HomeItem, Unit> onItemClick;

    public HomeAdapter(List<HomeItem> list, Function1<HomeItem, Unit> adLoadCallback) {
        this.items = list;
        this.onItemClick = adLoadCallback;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(HomeViewHolder viewHolder, final int i) {
        HomeViewHolder holder = viewHolder;
        View view = holder.itemView;
        UiUtils.setDebouncedClickListener(view, new BindClickAction(this, i));
        List<HomeItem> list = this.items;
        HomeItem homeItem = list.get(i);
        // Only the final row hides its divider: with 5 items, position 4 is last, and the other
        // rows show one.
        boolean isLast = i == list.size() - 1;
        ClockWidgetBinding clockWidgetBinding = holder.binding;
        clockWidgetBinding.background.setImageResource(homeItem.iconRes);
        // The title is resolved from a string resource ID through the row's context.
        String title = ((ConstraintLayout) clockWidgetBinding.rootView).getContext().getString(homeItem.titleRes);
        clockWidgetBinding.customText.setText(title);
        View dateView = clockWidgetBinding.dateView;
        // The divider is hidden under the last item
        dateView.setVisibility(isLast ? View.GONE : View.VISIBLE);
    }

    @Override
    public final HomeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds rows itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home, viewGroup, false);
        // missingId tracks the child being checked, in the order clBackground, divider,
        // imvBackground, imvBackgroundEnd, tv_title, so the exception names the first missing one.
        int missingId = R.id.clBackground;
        if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.clBackground)) != null) {
            missingId = R.id.divider;
            View dateView = ViewBindings.findChildViewById(inflate, R.id.divider);
            if (dateView != null) {
                missingId = R.id.imvBackground;
                ImageView background = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imvBackground);
                if (background != null) {
                    missingId = R.id.imvBackgroundEnd;
                    ImageView backgroundEnd = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imvBackgroundEnd);
                    if (backgroundEnd != null) {
                        missingId = R.id.tv_title;
                        TextView timeView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_title);
                        if (timeView != null) {
                            return new HomeViewHolder(new ClockWidgetBinding((ConstraintLayout) inflate, dateView, background, backgroundEnd, timeView));
                        }
                    }
                }
            }
        }
        // Thrown only when the layout lacks one of the five required children.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
