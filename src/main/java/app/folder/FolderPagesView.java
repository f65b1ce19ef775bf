/*
 * Lays out a folder's apps as pages of up to nine icons, slides pages horizontally and handles the
 * switch between normal and editing (RING) states. loadItems rebuilds all pages from a list;
 * animatePages moves each page relative to currentPage; removeEmptyPages drops pages left with no
 * apps and keeps currentPage and the dot indicator consistent. changeStatus passes a new state to
 * the host overlay, the home screen and every icon. All page views live both in the pages list and
 * as children of this layout, and each add or remove updates the two together.
 */
package app.folder;

import android.content.Context;
import android.os.Handler;
import android.view.HapticFeedbackConstants;
import android.view.ViewPropertyAnimator;
import android.widget.RelativeLayout;

import app.dragview.ItemIconView;
import app.dragview.LauncherItemView;
import app.gesture.SwipeTouchListener;

import com.zentelin.launcherios.customView.PageIndicator2;
import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.view.HomeScreenCallback;
import com.zentelin.launcherios.view.HomeScreenView;
import com.zentelin.launcherios.view.StatusView;

import java.util.ArrayList;
import java.util.Iterator;

import kotlinx.coroutines.a0_2;

public final class FolderPagesView extends RelativeLayout {
    public static final int defaultIndex;
    /**
     * FolderPage objects in display order; their index in this list is the index given to
     * setScrollOffset.
     */
    public final ArrayList pages;
    public ArrayList items;
    public final FolderItemListener touchResult;
    public FolderHost host;
    public final FolderTouchHandler pageSwitcher;

    public float pageOffset;
    public final float pageWidth;

    /**
     * Index of the visible page; loadItems and removeEmptyPages clamp or shift it when pages
     * disappear.
     */
    public int currentPage;
    public int animDuration;
    public ItemIconView appTouchView;

    public FolderModel folder;

    public StatusView status;
    public PageIndicator2 pageIndicator;

    static {
        defaultIndex = 0;
    }

    public FolderPagesView(Context contextContext) {
        super(contextContext);
        this.touchResult = new FolderItemListener(this);
        this.pageSwitcher = new FolderTouchHandler(this, 0);
        this.setOnTouchListener(new SwipeTouchListener(contextContext, this.pageSwitcher));
        this.pages = new ArrayList();
        // Offset used to park pages off to the left or right of the visible one when they are
        // created.
        this.pageWidth = this.getResources().getDisplayMetrics().widthPixels * 85.7F / 100.0F;
    }

    /**
     * Entering RING always adds one extra empty page to the right as a drop target and refreshes
     * every page's offset and the dots. Any other state removes empty pages instead. Afterwards
     * every icon is either put into ring mode or reset.
     */
    public final void applyStatus(StatusView statusView) {
        this.status = statusView;
        ArrayList pages = this.pages;
        if (statusView == StatusView.RING) {
            // an empty page is appended so apps can be dragged onto it
            FolderPage folderPage = new FolderPage(this.getContext());
            folderPage.setItemTouchResult(this.touchResult);
            this.addView(folderPage, -1, -1);
            pages.add(folderPage);
            folderPage.setTranslationX(this.pageWidth);

            for (int a = 0; a < pages.size(); ++a) {
                ((FolderPage) pages.get(a)).setScrollOffset(a, pages.size(), this.currentPage);
            }

            // The indicator may be missing because loadItems drops it when there is only one page;
            // editing always gives at least two.
            if (this.pageIndicator == null) {
                this.pageIndicator = new PageIndicator2(this.getContext());
                RelativeLayout.LayoutParams params = new LayoutParams(-1, this.getResources().getDisplayMetrics().widthPixels * 10 / 100);
                params.addRule(12);
                this.addView(this.pageIndicator, params);
            }

            this.pageIndicator.setupDots(this.currentPage, pages.size());
        } else {
            this.removeEmptyPages();
        }

        for (FolderPage page : (ArrayList<FolderPage>) pages) {
            Iterator iterator = page.apps.iterator();

            while (iterator.hasNext()) {
                LauncherItemView t = (ItemIconView) iterator.next();
                if (statusView == StatusView.RING) {
                    t.setRingStatus();
                    continue;
                }
                t.reset();
            }
        }
    }

    /**
     * Order matters: the overlay's state and title edit mode change first, then the home screen
     * gets haptic feedback and the new state, and only then are the pages rebuilt. The host must
     * be a FolderOverlay and its folder must be a HomeScreenCallback, as set up by
     * setFolderResult.
     */
    public final void changeStatus(StatusView newStatus) {
        FolderOverlay overlay = (FolderOverlay) this.host;
        overlay.status = newStatus;
        // The title becomes editable only in RING; any other state shows the plain label.
        overlay.titleView.setStatus(newStatus == StatusView.RING);
        HomeScreenCallback callback = (HomeScreenCallback) overlay.folder;
        HomeScreenView homeView = callback.page;
        homeView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        homeView.setStatusView(newStatus);
        this.applyStatus(newStatus);
    }

    /**
     * Throws away every page and the indicator, then rebuilds them from the items. For example, 20
     * items give pages of 9, 9 and 2; in RING a fourth empty page follows.
     */
    public final void loadItems(ArrayList items) {
        if (this.pageIndicator != null && this.indexOfChild(this.pageIndicator) != -1) {
            this.removeView(this.pageIndicator);
        }

        ArrayList pages = this.pages;
        if (pages.size() > 0) {
            for (FolderPage page : (ArrayList<FolderPage>) pages) {
                this.removeView(page);
            }

            pages.clear();
        }

        int i;
        for (i = 0; i < items.size(); ++i) {
            FolderPage host;
            // nine apps per page
            if (i % 9 == 0) {
                host = new FolderPage(this.getContext());
                host.setItemTouchResult(this.touchResult);
                this.addView(host, -1, -1);
                pages.add(host);
                // New pages after the current one sit one page width to the right and earlier ones
                // one width to the left; the current page stays at zero.
                if (pages.size() - 1 > this.currentPage) {
                    host.setTranslationX(this.pageWidth);
                } else if (pages.size() - 1 < this.currentPage) {
                    host.setTranslationX(-this.pageWidth);
                }
            }

            // Every item goes onto the last page created, which holds the page just opened when
            // the index is a multiple of nine.
            host = (FolderPage) pages.get(pages.size() - 1);
            ItemApplication application = (ItemApplication) items.get(i);
            StatusView status = this.status;
            host.placeApp(application, host.createAppView(application), status);
        }

        if (this.status == StatusView.RING) {
            FolderPage folderPage = new FolderPage(this.getContext());
            folderPage.setItemTouchResult(this.touchResult);
            this.addView(folderPage, -1, -1);
            pages.add(folderPage);
            folderPage.setTranslationX(this.pageWidth);
        }

        // A single page gets no indicator, so later code checks pageIndicator for null.
        if (pages.size() > 1) {
            this.pageIndicator = new PageIndicator2(this.getContext());
            LayoutParams params = new LayoutParams(-1, this.getResources().getDisplayMetrics().widthPixels * 10 / 100);
            params.addRule(12);
            this.addView(this.pageIndicator, params);
            this.pageIndicator.setupDots(this.currentPage, pages.size());
        } else {
            this.pageIndicator = null;
        }

        // If pages shrank below the saved index, the view jumps to the last page; with 3 pages and
        // currentPage 5 it becomes 2.
        if (this.currentPage >= pages.size()) {
            this.currentPage = pages.size() - 1;
            if (this.pageIndicator != null) {
                this.pageIndicator.setPageShowFolder(this.currentPage);
            }
        }

        for (i = 0; i < pages.size(); ++i) {
            ((FolderPage) pages.get(i)).setScrollOffset(i, pages.size(), this.currentPage);
        }
    }

    /**
     * Does nothing on the first page; otherwise it flips back and posts a ResetRunnable 300 ms
     * later on a Handler for the current thread.
     */
    public final void scrollPrevious() {
        if (this.currentPage > 0) {
            this.pageSwitcher.goPrevPage();
            (new Handler()).postDelayed(new ResetRunnable(this, 1), 300L);
        }
    }

    /**
     * Slides every page into place around currentPage with a fixed easing curve. Neighbours go
     * exactly one screen width left or right and the current page goes to zero.
     */
    public final void animatePages() {
        if (this.pageIndicator != null) {
            this.pageIndicator.setPageShowFolder(this.currentPage);
        }

        for (FolderPage folderPage : (ArrayList<FolderPage>) this.pages) {
            int current = this.currentPage;
            int duration = this.animDuration;
            // The duration is held to at least 200 ms, so a value of 0 still animates.
            if (duration < 200) {
                duration = 200;
            }

            ViewPropertyAnimator animator = folderPage.animate();
            int widthPixels = folderPage.getResources().getDisplayMetrics().widthPixels;
            // Pages more than one step away are only moved if they are not already fully
            // off-screen; with current 3, page 0 is sent left and page 6 right, but only when
            // visible.
            if (Math.abs(folderPage.pageIndex - current) > 1) {
                if (Math.abs(folderPage.getTranslationX()) < (float) (widthPixels - 1)) {
                    if (folderPage.pageIndex < current) {
                        animator.translationX((float) (-widthPixels));
                    } else {
                        animator.translationX((float) widthPixels);
                    }
                }
            } else {
                int pageIndex = folderPage.pageIndex;
                if (pageIndex == current - 1) {
                    animator.translationX((float) (-widthPixels));
                } else if (pageIndex == current) {
                    animator.translationX(0.0F);
                } else if (pageIndex == current + 1) {
                    animator.translationX((float) widthPixels);
                }
            }

            animator.setDuration((long) duration).setInterpolator(a0_2.w(0.35, 0.525, 0.45, 0.875)).start();
        }
    }

    /**
     * Removes one empty page at a time, then updates offsets and dots and calls itself to look
     * again.
     */
    public final void removeEmptyPages() {
        ArrayList pages = this.pages;

        for (FolderPage page : (ArrayList<FolderPage>) pages) {
            if (page.apps.size() != 0) {
                continue;
            }

            pages.remove(page);
            this.removeView(page);

            for (int i = 0; i < pages.size(); ++i) {
                ((FolderPage) pages.get(i)).setScrollOffset(i, pages.size(), this.currentPage);
            }

            // If the removed page was the last one and was showing, the view moves back a page, so
            // currentPage never points past the end.
            if (this.currentPage == pages.size()) {
                this.pageSwitcher.goPrevPage();
            }

            // This assumes the indicator exists whenever more than one page is left, as loadItems
            // and RING entry ensure.
            if (pages.size() > 1) {
                this.pageIndicator.setupDots(this.currentPage, pages.size());
            } else {
                if (this.indexOfChild(this.pageIndicator) != -1) {
                    this.removeView(this.pageIndicator);
                }

                this.pageIndicator = null;
            }

            // the list changed, so scan again from the start
            this.removeEmptyPages();
            // Leaving the loop right away keeps the iterator from going on after the list was
            // changed under it.
            break;
        }
    }

    /**
     * Flattens the apps of all pages in page order and slot order, which is the folder's current
     * app order after any drags.
     */
    public ArrayList<ItemApplication> getArrApp() {
        ArrayList<ItemApplication> result = new ArrayList<>();
        Iterator iterator = this.pages.iterator();

        while (iterator.hasNext()) {
            for (ItemIconView itemView : ((FolderPage) iterator.next()).getArrApps()) {
                result.add((ItemApplication) itemView.getApps());
            }
        }

        return result;
    }

    public ItemIconView getViewAppTouch() {
        return this.appTouchView;
    }

}
