/*
 * Editor card for the photo widget, on a white background. An add button in the header row starts
 * image picking, a two-row horizontal grid of photo paths fills the card bottom, and a hint fills
 * the space between them. The photos list is what the adapter is built over, what
 * PhotoRemoveListener trims, and what commit hands to ItemWidgetPhoto before the preview is
 * redrawn. setViewWidget seeds that list from the widget's current photos.
 */
package app.launcher.weather;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentelin.launcherios.customView.TextM;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetPhoto;

import app.dragview.WidgetItemView;
import app.dragview.WidgetPreview;

import ios.launcher.launcherios.iphone.R;

import app.picker.adapter.SlotAdapter;

import java.util.ArrayList;

public final class PhotoCard extends BaseCard {
    public final ArrayList<String> photos = new ArrayList<>();
    public final RecyclerView photoList;
    public final SlotAdapter photoAdapter;

    public PhotoCard(Context context) {
        super(context);
        this.setCardBackgroundColor(Color.WHITE);
        // The base title is white, which would not show on this card's white background.
        this.title.setTextColor(Color.BLACK);
        int widthPixels = this.getResources().getDisplayMetrics().widthPixels;
        // On a 1080 px screen the add button is 83 px square with 21 px of inner padding.
        int padding = widthPixels / 50;
        ImageView imageView = new ImageView(context);
        imageView.setOnClickListener(new AddPhotoClickListener(this));
        imageView.setImageResource(R.drawable.ic_add_photo);
        imageView.setBackgroundResource(R.drawable.sel_add_photo);
        imageView.setPadding(padding, padding, padding, padding);
        int buttonSize = (int) ((7.7f * widthPixels) / 100);
        this.row.addView(imageView, buttonSize, buttonSize);
        int sideMargin = (int) ((3.7f * widthPixels) / 100);
        this.photoList = new RecyclerView(context);
        this.photoList.setHasFixedSize(true);
        this.photoList.setId(332);
        // Integer math: a 1080 px screen gives a grid 518 px tall.
        int listHeight = (widthPixels * 48) / 100;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, listHeight);
        layoutParams.setMargins(sideMargin, 0, sideMargin, sideMargin);
        layoutParams.addRule(12);
        this.root.addView(this.photoList, layoutParams);
        this.photoAdapter = new SlotAdapter(photos, new PhotoRemoveListener(this));
        this.photoList.setAdapter(photoAdapter);
        // A span count of 2 with horizontal orientation lays the photos out in two rows that
        // scroll sideways.
        this.photoList.setLayoutManager(new GridLayoutManager(this.getContext(), 2,
                GridLayoutManager.HORIZONTAL, false));
        TextM hintView = new TextM(context);
        hintView.setGravity(Gravity.CENTER_VERTICAL);
        hintView.setText(R.string.content_setting_photo);
        hintView.setId(122);
        hintView.setTextSize(0, 2.8f * widthPixels / 100);
        hintView.setTextColor(Color.parseColor("#8e8e8f"));
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -1);
        // The hint sits below the header row (121) and above the grid, so it fills the space
        // between them.
        layoutParams2.addRule(3, 121);
        layoutParams2.addRule(2, this.photoList.getId());
        layoutParams2.setMargins(sideMargin, 0, sideMargin, 0);
        this.root.addView(hintView, layoutParams2);
    }

    @Override
    public final void commit() {
        ItemWidgetPhoto widgetPhoto = (ItemWidgetPhoto) this.viewWidget.getApps();
        widgetPhoto.addPhotos(this.photos);
        WidgetPreview widgetPreview = (WidgetPreview) this.viewWidget;
        widgetPreview.updatePreview();
    }

    @Override
    public void setViewWidget(WidgetItemView widget) {
        super.setViewWidget(widget);
        this.bindHeader(R.drawable.photos_icon, R.string.photo,
                widget.getApps().getLabel());
        // Appends the widget's photos to the existing list, then tells the adapter that the whole
        // data set changed.
        this.photos.addAll(((ItemWidgetPhoto) widget.getApps()).getArrPhoto());
        this.photoAdapter.notifyDataSetChanged();
    }
}
