/*
 * Feeds a RecyclerView whose rows each show one BackgroundPreviewModel as two previews: the
 * launcher image in a CustomWidgetBinding and the lock-screen image in a ClockWidgetBinding, both
 * inflated from item_preview_background. onCreateViewHolder builds the pair. onBindViewHolder
 * loads both paths and attaches click actions for the row's position. submitImages updates the
 * items list and tells the RecyclerView which rows to redraw. The adapter keeps the list passed to
 * its constructor rather than a copy, so the caller's list sees every change submitImages makes.
 */
package com.zentelin.launcherios.ui.wallpaper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zentelin.launcherios.database.item.BackgroundPreviewModel;
import com.zentelin.launcherios.ui.utils.LauncherUtils;
import com.zentelin.launcherios.ui.utils.UiUtils;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.ClockWidgetBinding;
import app.binding.CustomWidgetBinding;
import app.binding.MultiLayoutBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class AdapterWallpaperPreview extends RecyclerView.Adapter<PreviewViewHolder> {
    public final Function2<Integer, Boolean, Unit> clickListener;
    /**
     * Backing list shared with the caller; getItemCount and onBindViewHolder read it, and
     * submitImages rewrites it in place.
     */
    public final List<BackgroundPreviewModel> items;

    public AdapterWallpaperPreview(ArrayList<BackgroundPreviewModel> arrayList, Function2<Integer, Boolean, Unit> listener) {
        this.clickListener = listener;
        this.items = arrayList;
    }


    /**
     * When the sizes match, rows are compared by position, and only rows whose selection flag,
     * lock path or launcher path differ are replaced and redrawn. Example: with three rows where
     * only row 1 changes selection, the only call is notifyItemChanged(1). Any size change
     * replaces the whole list and calls notifyDataSetChanged, because the positions no longer line
     * up.
     */
    public void submitImages(List<BackgroundPreviewModel> imgs) {
        Intrinsics.checkNotNullParameter(imgs, "imgs");
        if (this.items.size() == imgs.size()) {
            int i = 0;
            for (BackgroundPreviewModel previewWallpapers : imgs) {
                // Intrinsics.areEqual treats two nulls as equal, so a path that stays null does
                // not count as a change.
                if (previewWallpapers.isSelected() != this.items.get(i).isSelected() || !Intrinsics.areEqual(previewWallpapers.getPathLock(), this.items.get(i).getPathLock()) || !Intrinsics.areEqual(previewWallpapers.getPathLauncher(), this.items.get(i).getPathLauncher())) {
                    this.items.set(i, previewWallpapers);
                    notifyItemChanged(i);
                }
                i++;
            }
            return;
        }
        // Clearing before adding keeps the list from holding old and new entries together.
        this.items.clear();
        this.items.addAll(imgs);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Rebinds both halves of a row: it sets click listeners for position i, then loads the
     * lock-screen and launcher images from the model at that position.
     */
    public void onBindViewHolder(PreviewViewHolder previewViewHolder, int i) {
        Intrinsics.checkNotNullParameter(previewViewHolder, "holder");

        // firstView is the CustomWidgetBinding and secondView the ClockWidgetBinding, in the order
        // onCreateViewHolder passes them, so these casts hold for holders made by this adapter.
        RelativeLayout root = (RelativeLayout) ((CustomWidgetBinding) previewViewHolder.binding.firstView).getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // The position is captured at bind time. Because a same-size submitImages keeps positions
        // stable, each changed row is rebound with its own index.
        UiUtils.setDebouncedClickListener(root, new PreviewDeselectAction(this, i));

        RelativeLayout root2 = (RelativeLayout) ((ClockWidgetBinding) previewViewHolder.binding.secondView).getRoot();
        Intrinsics.checkNotNullExpressionValue(root2, "getRoot(...)");
        UiUtils.setDebouncedClickListener(root2, new PreviewSelectAction(this, i));
        BackgroundPreviewModel item = this.items.get(i);
        ClockWidgetBinding binLockScreen = (ClockWidgetBinding) previewViewHolder.binding.secondView;
        Intrinsics.checkNotNullParameter(item, "item");
        AppCompatImageView ivBg = (AppCompatImageView) binLockScreen.background;
        Intrinsics.checkNotNullExpressionValue(ivBg, "ivBg");
        // The lock image comes from getPathLock, with 16 dp converted to pixels as the last
        // argument.
        LauncherUtils.loadImageCached(ivBg, item.getPathLock(),UiUtils.dpToPx(16));
        View tvCustom = binLockScreen.customText;
        Intrinsics.checkNotNullExpressionValue(tvCustom, "tvCustom");
        // VISIBLE is set on every bind.
        tvCustom.setVisibility(View.VISIBLE);
        CustomWidgetBinding binDemoApps = (CustomWidgetBinding) previewViewHolder.binding.firstView;

        AppCompatImageView ivBg2 = (AppCompatImageView) binDemoApps.background;
        Intrinsics.checkNotNullExpressionValue(ivBg2, "ivBg");
        // The launcher half uses getPathLauncher with the same 16 dp value.
        LauncherUtils.loadImageCached(ivBg2, item.getPathLauncher(),UiUtils.dpToPx(16));
        TextView tvCustom2 = (TextView) binDemoApps.customText;
        Intrinsics.checkNotNullExpressionValue(tvCustom2, "tvCustom");
        tvCustom2.setVisibility(View.VISIBLE);


    }


    /**
     * Inflates the row without attaching it to the parent, finds both included children, and wraps
     * them in a MultiLayoutBinding with layout index 1.
     */
    public PreviewViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_preview_background, viewGroup, false);
        int i2 = R.id.iclDemoApps;
        View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.iclDemoApps);
        if (findChildViewById != null) {
            CustomWidgetBinding bind = CustomWidgetBinding.bind(findChildViewById);
            int i3 = R.id.iclLockScreen;
            View findChildViewById2 = ViewBindings.findChildViewById(inflate, R.id.iclLockScreen);
            if (findChildViewById2 != null) {
                ClockWidgetBinding bind2 = ClockWidgetBinding.bind(findChildViewById2);
                MultiLayoutBinding multiLayoutBinding = new MultiLayoutBinding((LinearLayout) inflate, bind, bind2, 1);
                return new PreviewViewHolder(multiLayoutBinding);
            }
            // i2 holds the id that was looked up last. The exception names the lock-screen view
            // when only that lookup fails, and the demo-apps view when the first lookup fails.
            i2 = i3;
        }
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
