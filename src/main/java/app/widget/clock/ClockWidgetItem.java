/*
 * Preview card for the clock widget. The constructor sets the title, icon and labels, creates a
 * 2x2 clock widget, puts the same cropped preview image on each of three pages and hides the
 * settings button. applySpan lets the base class update the span first, then sets the widget's
 * style from the page index, so the page shown becomes the style.
 */
package app.widget.clock;

import android.content.Context;
import android.widget.ImageView;

import app.widget.setup.WidgetPreviewCard;

import com.zentelin.launcherios.itemapp.widget.ItemWidgetClock;

import ios.launcher.launcherios.iphone.R;

/**
 * Preview card of the clock widget. Its pages are its styles: 0 the city clock and 1 the analog
 * clock (both 2x2), 2 the four-city world clock (4x2), so the height stays at 2 (fixedSize).
 */
public final class ClockWidgetItem extends WidgetPreviewCard {

    public ClockWidgetItem(Context context) {
        super(context);
        fixedSize = true;
        setTitle(R.drawable.sel_add_widget_org, getResources().getString(R.string.clock));
        iconView.setImageResource(R.drawable.clock_icon);
        setLabels(new int[]{R.string.title_clock}, new int[]{R.string.content_clock});
        itemWidget = new ItemWidgetClock(2, 2, context.getString(R.string.clock));
        for (int i = 0; i < 3; i++) {
            ImageView preview = new ImageView(context);
            preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            preview.setImageResource(R.drawable.im_preview_clock);
            getCard(i).addView(preview, -1, -1);
        }
        settingsButton.setVisibility(GONE);
    }

    @Override
    public void applySpan(boolean resetPage) {
        super.applySpan(resetPage);
        ((ItemWidgetClock) itemWidget).setStyle(pageIndex);
    }
}
