/*
 * Full-screen layer that shows an open folder as a rounded card holding a paged grid of apps, plus
 * a title view and a header view. The card starts shrunk and transparent and is animated open
 * elsewhere; close() shrinks it back toward the origin translation and restores the anchor icon. A
 * click on the layer closes it and a long press starts editing; both go through small listener
 * classes that call back into this view. Callers must supply folder, titleView, headerView,
 * anchorView and origin before close() or an edit-state change runs, because the constructor
 * leaves them unset. The pages view reaches this layer through its host field, which
 * setFolderResult links.
 */
package app.folder;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import app.dragview.ItemIconView;
import app.dragview.LauncherItemView;

import com.zentelin.launcherios.customView.LazyBlurImageView;
import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.utils.LauncherUtils;
import com.zentelin.launcherios.utils.SystemUtils;
import com.zentelin.launcherios.view.StatusView;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class FolderOverlay extends RelativeLayout implements FolderHost {
    public FolderModel folder;
    public final CardView cardView;

    /**
     * Translation that close() animates the card back to; index 0 is X and index 1 is Y.
     */
    public int[] origin;
    public float offsetX;
    public float offsetY;
    /**
     * Current editing state; FolderLongClickListener reads it and FolderPagesView.changeStatus
     * writes it.
     */
    public StatusView status;

    public ItemIconView dragView;
    public LauncherItemView anchorView;
    public int position;

    public final FolderPagesView pagesView;
    public FolderTitleView titleView;

    public LazyBlurImageView headerView;

    public boolean opened;
    public final DragState autoCloser;

    public FolderOverlay(Context contextContext) {
        super(contextContext);
        float widthPixels = (float) this.getResources().getDisplayMetrics().widthPixels;
        this.cardView = new CardView(contextContext);
        this.cardView.setId(8889);
        this.applyCardColor();
        this.cardView.setCardElevation(0.0F);
        this.cardView.setRadius(48.0F);
        // The card is 77% of the screen width wide and 85.7% of the width tall, so its size
        // follows screen width only.
        this.addView(this.cardView, new LayoutParams((int) (77.0F * widthPixels / 100.0F), (int) (widthPixels * 85.7F / 100.0F)));
        this.pagesView = new FolderPagesView(contextContext);
        this.cardView.addView(this.pagesView, -1, -1);
        // A pivot at the top-left corner makes the scale animations grow and shrink the card from
        // that corner, in step with its translation.
        this.cardView.setPivotX(0.0F);
        this.cardView.setPivotY(0.0F);
        // Starting collapsed and invisible; close() animates back to these exact scale values and
        // alpha.
        this.cardView.setScaleX(0.19480519F);
        this.cardView.setScaleY(0.17502917F);
        this.cardView.setAlpha(0.0F);
        this.setHapticFeedbackEnabled(false);
        this.setOnClickListener(new FolderClickListener(this));
        this.setOnLongClickListener(new FolderLongClickListener(this));
        this.autoCloser = new DragState(new FolderTouchHandler(this, 4));
    }

    /**
     * Picks the light or dark card background depending on whether the launcher theme is enabled;
     * it can be called again after a theme change.
     */
    public final void applyCardColor() {
        if (LauncherUtils.isLauncherThemeEnabled(this.getContext())) {
            this.cardView.setCardBackgroundColor(this.getResources().getColor(R.color.bg_layout));
        } else {
            this.cardView.setCardBackgroundColor(this.getResources().getColor(R.color.bg_layout_dark));
        }
    }

    /**
     * Runs every close animation over 250 ms so they stay in step. An anchor whose label is hidden
     * only fades back in; otherwise it also returns to full scale and to its own stored
     * translation. The title fade's end action is the one place that queues the ResetRunnable, so
     * anything after closing waits until that fade ends.
     */
    public final void close() {
        SystemUtils.hideKeyboard(this.getContext(), this.titleView.getEdtTitle());
        this.headerView.animate().setDuration(250L).alpha(0.0F).start();
        this.cardView.animate().alpha(0.0F).scaleX(0.19480519F).scaleY(0.17502917F).translationX(this.origin[0]).translationY(this.origin[1]).setDuration(250L).start();
        if (this.anchorView.isLabelHidden()) {
            this.anchorView.animate().alpha(1.0F).setDuration(250L).start();
        } else {
            this.anchorView.animate().alpha(1.0F).scaleX(1.0F).scaleY(1.0F).translationX(this.anchorView.getTranX()).translationY(this.anchorView.getTranY()).setDuration(250L).start();
        }

        this.titleView.animate().alpha(0.0F).setDuration(250L).withEndAction(new ResetRunnable(this, 2)).start();
    }

    public ItemIconView getAppDragInFolder() {
        return this.pagesView.getViewAppTouch();
    }

    /**
     * Links the model to both this layer and the pages view and makes this layer the pages view's
     * host; FolderPagesView.changeStatus needs this before it can run.
     */
    public void setFolderResult(FolderModel folder) {
        this.folder = folder;
        this.pagesView.folder = folder;
        this.pagesView.host = this;
    }

    /**
     * A non-null drag view removes its app from the grid: on each page, the first icon whose
     * package and label both match is removed from the page's list and from the view.
     */
    public void setViewDrag(ItemIconView view) {
        this.dragView = view;
        if (view != null) {
            for (FolderPage page : (ArrayList<FolderPage>) this.pagesView.pages) {
                String pkg = ((ItemApplication) view.getApps()).getPkg();
                String label = view.getApps().getLabel();
                ArrayList arrApps = page.apps;
                Iterator iterator = arrApps.iterator();

                while (iterator.hasNext()) {
                    LauncherItemView it = (ItemIconView) iterator.next();
                    if (((ItemApplication) it.getApps()).getPkg().equals(pkg) && it.getApps().getLabel().equals(label)) {
                        arrApps.remove(it);
                        page.removeView(it);
                        // The break is needed because the list was just changed outside the
                        // iterator, so iterating further would fail; any second matching icon on
                        // the same page is left in place.
                        break;
                    }
                }
            }
        }
    }
}
