/*
 * A suggestion tile: a rounded container 2/5 of the screen width tall, with a one-line title below
 * it. Icons go into the container's corners. layoutApps places up to four apps; layoutWithFolder
 * places three apps plus a folder that previews up to the next four. addApp and removeApp edit the
 * apps list and lay it out again, using the folder layout when category is set. setData must run
 * first so that touchResult is set before any item view is created.
 */
package app.launcher.drawer;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.dragview.ItemActionListener;
import app.launcher.category.CategoryItem;

import com.zentelin.launcherios.customView.TextM;
import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;
import java.util.Objects;

public final class SuggestGroupView extends RelativeLayout {
    public final RelativeLayout container;
    public final TextM title;
    /**
     * Being final and initialised here, this list is the one object that every layout, addApp,
     * removeApp and any folder view share.
     */
    public final ArrayList<ItemApplication> apps = new ArrayList();
    public CategoryItem category;

    public CategoryItem getItemCategory() {
        return this.category;
    }

    /**
     * Passed to every app and folder view created by the layout methods.
     */
    public ItemActionListener touchResult;
    /**
     * The last view created by createAppView whose app has getAppIconChange() equal to 2.
     */
    public AppItemView featuredItem;
    /**
     * Set only when one of the apps at indices 3 to 6 has getAppIconChange() equal to 2, so a
     * folder is not always recorded here.
     */
    public AppFolderView folderView;

    public int getTotalApp() {
        return apps == null ? 0 : apps.size();
    }

    public ArrayList<ItemApplication> getArrApps() {
        return apps;
    }

    public SuggestGroupView(Context context) {
        super(context);
        int w = this.getResources().getDisplayMetrics().widthPixels;
        this.container = new RelativeLayout(context);
        // The title is placed BELOW id 11. The corner icons use ids 12 and up, and later icons
        // align against 12 and 13.
        container.setId(11);
        updateBackground();
        // The container height is 2*w/5; for w = 1080 that is 432 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2 * w / 5);
        this.addView(container, params);
        this.title = new TextM(context);
        // -1 is the colour int for opaque white.
        title.setTextColor(-1);
        title.setSingleLine();
        title.setGravity(Gravity.CENTER);
        // For w = 1080, the padding is 4 px each side and the text size is 34.56 px.
        int ppd = (int) (0.4F * (float) w / 100F);
        title.setPadding(ppd, 0, ppd, 0);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) w * 3.2F / 100F);
        title.setEllipsize(TextUtils.TruncateAt.END);
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, container.getId());
        this.addView(title, params);
    }

    public void updateBackground() {
        // The theme check picks bg_layout when enabled and bg_layout_dark otherwise. The
        // constructor calls this after container exists, and it can be called again to repaint.
        if (LauncherUtils.isLauncherThemeEnabled(this.getContext())) {
            container.setBackground(LauncherUtils.createScreenRoundedDrawable(this.getResources().getColor(R.color.bg_layout), this.getContext()));
        } else {
            container.setBackground(LauncherUtils.createScreenRoundedDrawable(this.getResources().getColor(R.color.bg_layout_dark), this.getContext()));
        }
    }

    public void setData(ItemActionListener result) {
        this.title.setText(R.string.suggest);
        this.touchResult = result;
    }

    /**
     * Builds one icon-only item view: the icon fills it, it gets the id, listener and app, and its
     * label is hidden. Because this is called in index order, the last flagged app becomes
     * featuredItem.
     */
    public AppItemView createAppView(int id, ItemApplication app, ItemActionListener result) {
        AppItemView itemView = new AppItemView(this.getContext());
        itemView.addView(itemView.icon, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        itemView.setId(id);
        itemView.setItemTouchResult(result);
        itemView.hideLabel();
        itemView.setApps(app);
        if (app.getAppIconChange() == 2) {
            featuredItem = itemView;
        }
        return itemView;
    }

    // Three app icons plus a folder icon that previews the apps at indices 3 to 6.
    public void layoutWithFolder() {
        // Both references are cleared first so that after this pass they describe only the views
        // it creates.
        if (featuredItem != null) {
            featuredItem = null;
        }
        if (folderView != null) {
            folderView = null;
        }
        container.removeAllViews();
        int screenW = this.getResources().getDisplayMetrics().widthPixels;
        int margin = (int) (3.5F * (float) screenW / 100F);
        // Index 0 goes top-left, index 1 top-right (aligned with id 12's top), and index 2
        // bottom-left (aligned with id 12's start). For w = 1080, each icon is 162 px with a 37 px
        // margin.
        for (int i = 0; i < 3; i++) {
            if (i >= apps.size()) break;
            if (i == 0) {
                AppItemView appView = createAppView(12 + i, apps.get(i), this.touchResult);
                int size = 15 * screenW / 100;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
                params.setMargins(margin, margin, 0, 0);
                container.addView(appView, params);
            } else if (i == 1) {
                AppItemView appView = createAppView(12 + i, apps.get(i), this.touchResult);
                int size = 15 * screenW / 100;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
                params.addRule(RelativeLayout.ALIGN_TOP, 12);
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
                params.setMargins(0, 0, margin, 0);
                container.addView(appView, params);
            } else if (i == 2) {
                AppItemView appView = createAppView(12 + i, apps.get(i), this.touchResult);
                int size = 15 * screenW / 100;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
                params.addRule(RelativeLayout.ALIGN_START, 12);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.setMargins(0, 0, 0, margin);
                container.addView(appView, params);
            }
        }

        // With fewer than three apps, no folder is added. With exactly three, a folder is added
        // but no branch below gives it an image.
        if(apps.size() < 3) return;

        boolean isFeaturedApp = false;
        for (int i = 3; i < 7; i++) {
            if (i >= apps.size()) break;
            if (apps.get(i).getAppIconChange() == 2) {
                isFeaturedApp = true;
                break;
            }
        }
        AppFolderView folderView = new AppFolderView(this.getContext());
        folderView.addView(folderView.icon, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        folderView.setItemTouchResult(this.touchResult);
        // category must be non-null here. addApp and removeApp only call this method when it is
        // set.
        folderView.category = this.category.getCategoryName();
        folderView.apps2 = apps;

        try {
            // The preview uses apps from index 3 up to index min(size, 7) - 1. A size of 5
            // previews apps 3 and 4; a size of 10 previews apps 3 to 6.
            if (apps.size() == 4) {
                Bitmap bitmap = LauncherUtils.createAppIconsBitmap(this.getContext(), apps.get(3));
                folderView.setImage(bitmap);

            } else if (apps.size() == 5) {
                Bitmap bitmap = LauncherUtils.createAppIconsBitmap(this.getContext(), apps.get(3), apps.get(4));
                folderView.setImage(bitmap);

            } else if (apps.size() == 6) {
                Bitmap bitmap = LauncherUtils.createAppIconsBitmap(this.getContext(), apps.get(3), apps.get(4), apps.get(5));
                folderView.setImage(bitmap);

            } else if (apps.size() > 6) {
                Bitmap bitmap = LauncherUtils.createAppIconsBitmap(this.getContext(), apps.get(3), apps.get(4), apps.get(5), apps.get(6));
                folderView.setImage(bitmap);
            }
        } catch (Exception ex) {
            System.out.println("Error image: " + ex.getMessage());
        }
        int size = 15 * screenW / 100;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.setMargins(0, 0, 0, margin);
        // The folder takes the bottom-right corner, lined up under the view with id 13 (index 1).
        params.addRule(RelativeLayout.ALIGN_START, 13);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        container.addView(folderView, params);

        // The folder is kept in the field only when its preview contains a flagged app.
        if (!isFeaturedApp) return;

        this.folderView = folderView;
    }

    /**
     * Uses the same three corners as layoutWithFolder and puts index 3 bottom-right under id 13.
     * Indices 4 to 7 are skipped.
     */
    public void layoutApps() {
        container.removeAllViews();
        int screenW = this.getResources().getDisplayMetrics().widthPixels;
        int margin = (int) (3.5F * (float) screenW / 100F);

        for (int i = 0; i < apps.size(); i++) {
            if (i >= 4) {
                // With nine or more apps, the loop reaches index 8, removes that one entry and
                // stops. So each call drops a single app: a list of 10 becomes 9. The four visible
                // icons are already placed by then.
                if (i == 8) {
                    apps.remove(i);
                    return;
                }
                continue;
            }
            if (i == 0) {
                AppItemView appView = createAppView(12 + i, apps.get(i), this.touchResult);
                int size = 15 * screenW / 100;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
                params.setMargins(margin, margin, 0, 0);
                container.addView(appView, params);
            } else if (i == 1) {
                AppItemView appView = createAppView(12 + i, apps.get(i), this.touchResult);
                int size = 15 * screenW / 100;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
                params.addRule(RelativeLayout.ALIGN_TOP, 12);
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
                params.setMargins(0, 0, margin, 0);
                container.addView(appView, params);
            } else if (i == 2) {
                AppItemView appView = createAppView(12 + i, apps.get(i), this.touchResult);
                int size = 15 * screenW / 100;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
                params.addRule(RelativeLayout.ALIGN_START, 12);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.setMargins(0, 0, 0, margin);
                container.addView(appView, params);
            } else if (i == 3) {
                AppItemView appView = createAppView(12 + i, apps.get(i), this.touchResult);
                int size = 15 * screenW / 100;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
                params.setMargins(0, 0, 0, margin);
                params.addRule(RelativeLayout.ALIGN_START, 13);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                container.addView(appView, params);
            }
        }
    }

    public void addApp(ItemApplication app) {
        // A matching package is replaced at its old index; otherwise the app goes to index 0. Only
        // the package is compared, not the class name.
        int currentIndex = 0;
        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i).getPkg().equals(app.getPkg())) {
                currentIndex = i;
                apps.remove(i);
                break;
            }
        }
        apps.add(currentIndex, app);
        // Only indices 0 to 6 can appear in either layout. Replacing an app at index 8, for
        // example, changes the list without laying it out again.
        if (currentIndex >= 7) return;
        if (category != null) {
            layoutWithFolder();
            return;
        }
        layoutApps();
    }

    /**
     * Removes only the first app whose package and class name both match; Objects.equals lets a
     * null class name match null. If nothing matches, the list and layout stay the same.
     */
    public void removeApp(String pkg, String className) {
        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i).getPkg().equals(pkg)
                    && Objects.equals(apps.get(i).getClassName(), className)) {
                apps.remove(i);

                // A removal at index 7 or later skips the relayout.
                if (i >= 7) return;
                if (category != null) {
                    layoutWithFolder();
                } else {
                    layoutApps();
                }
                return;
            }
        }
    }
}
