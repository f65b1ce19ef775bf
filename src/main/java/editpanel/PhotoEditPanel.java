/*
 * Builds the panel in code. A row of three square previews, sized at a fifth, a quarter and a
 * third of the screen width, sits above a RecyclerView over imagePaths, which starts with the
 * widget's photos. The adapter reports removals back through ItemActionListener, and onItemRemoved
 * keeps imagePaths, largeImages and otherImages in step before notifying the adapter. hide
 * detaches the panel, either at once or after a slide.
 */
package editpanel;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentelin.launcherios.itemapp.widget.ItemWidgetPhoto;

import app.picker.adapter.ItemActionListener;
import app.picker.adapter.SlotAdapter;

import java.util.ArrayList;

/**
 * The photo widget's editor panel: previews of the small, medium and large widget above the list
 * of chosen photos. LauncherActivity adds each cropped photo to imagePaths and to the list of the
 * size being edited (largeImages for size 8, otherImages else); TaskRunnable 29 then scrolls
 * {@link #call} to the new entry.
 */
public final class PhotoEditPanel extends LinearLayout implements ItemActionListener {
    public final ItemWidgetPhoto widgetItem;
    public final ArrayList<String> imagePaths = new ArrayList<>();
    public final ArrayList<String> largeImages = new ArrayList<>();
    public final ArrayList<String> otherImages = new ArrayList<>();
    public final ImageView previewSmall;
    public final ImageView previewMedium;
    public final ImageView previewLarge;
    public final RecyclerView call;
    public final SlotAdapter imageAdapter;

    public PhotoEditPanel(Context context, ItemWidgetPhoto widgetItem) {
        super(context);
        this.widgetItem = widgetItem;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Example on a screen 1080 px wide: previews of 216, 270 and 360 px, each with a 21 px
        // margin on every side (972 px in all), and a list 518 px high.
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        imagePaths.addAll(widgetItem.getArrPhoto());
        LinearLayout previews = new LinearLayout(context);
        previewSmall = newPreview(previews, widthPixels / 5);
        previewMedium = newPreview(previews, widthPixels / 4);
        previewLarge = newPreview(previews, widthPixels / 3);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the preview row spans the width and is as
        // tall as its tallest preview.
        addView(previews, -1, -2);
        call = new RecyclerView(context);
        call.setHasFixedSize(true);
        imageAdapter = new SlotAdapter(imagePaths, this);
        call.setAdapter(imageAdapter);
        // Two rows that scroll sideways, as in PhotoCard.
        call.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false));
        addView(call, -1, (widthPixels * 48) / 100);
    }

    private ImageView newPreview(LinearLayout row, int size) {
        ImageView preview = new ImageView(getContext());
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int margin = getResources().getDisplayMetrics().widthPixels / 50;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        row.addView(preview, params);
        return preview;
    }

    /** Takes the panel off its parent, sliding it down first when animate is set. */
    public void hide(boolean animate) {
        if (!animate) {
            removeSelf();
            return;
        }
        // Slides down by the panel's own height over 300 ms, speeding up, and detaches only when
        // the animation ends.
        animate().translationY(getHeight()).setDuration(300L)
                .setInterpolator(new AccelerateInterpolator()).withEndAction(this::removeSelf).start();
    }

    /**
     * With no parent this does nothing, so a second hide finds nothing to remove.
     */
    private void removeSelf() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public void onItemRemoved(int position) {
        // position is an int, so remove takes the by-index overload and returns the path; an index
        // out of range throws. The path is then removed by value from the other two lists, first
        // match only, and a path found in neither is ignored.
        String path = imagePaths.remove(position);
        largeImages.remove(path);
        otherImages.remove(path);
        // The lists change before the adapter is told, the order RecyclerView expects.
        imageAdapter.notifyItemRemoved(position);
    }

    @Override
    public void onItemSelected(int position) {
    }
}
