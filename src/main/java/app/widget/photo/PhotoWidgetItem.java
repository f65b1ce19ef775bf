/*
 * Sets up the photo widget's picker card: a title with the add icon and the word photo, the photos
 * icon, one title and one description label, and a 2x2 ItemWidgetPhoto as the widget it adds. Each
 * of the three preview cards is filled edge to edge with the centre-cropped photos icon, and the
 * settings button is hidden.
 */
package app.widget.photo;

import android.content.Context;
import android.widget.ImageView;

import app.widget.setup.WidgetPreviewCard;

import com.zentelin.launcherios.itemapp.widget.ItemWidgetPhoto;

import ios.launcher.launcherios.iphone.R;

/**
 * Preview card of the photo widget (2x2, 4x2 and 4x4 pages); its photos are chosen in the
 * widget's editor once it is placed.
 */
public final class PhotoWidgetItem extends WidgetPreviewCard {

    public PhotoWidgetItem(Context context) {
        super(context);
        setTitle(R.drawable.sel_add_widget_blue, getResources().getString(R.string.photo));
        iconView.setImageResource(R.drawable.photos_icon);
        setLabels(new int[]{R.string.photo}, new int[]{R.string.content_setting_photo});
        itemWidget = new ItemWidgetPhoto(2, 2, context.getString(R.string.photo));
        for (int i = 0; i < 3; i++) {
            ImageView preview = new ImageView(context);
            preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            preview.setImageResource(R.drawable.photos_icon);
            getCard(i).addView(preview, -1, -1);
        }
        settingsButton.setVisibility(GONE);
    }
}
