/*
 * Square container that holds up to eight ShortcutItemView tiles and places them by count inside a
 * 3x3 frame. The grid side is 72% and each tile 24% of the screen width, so three tiles fill one
 * row. setModes and setApps rebuild every tile from a type list or from EmptyActionSlot entries,
 * layoutItems positions them, and getArrMode and getArrFav read them back in the same order. The
 * add and remove buttons change items and size directly; remove sets busy, and while it is true
 * setModes and setApps do nothing.
 */
package app.ui.grid;

import android.content.Context;
import android.widget.RelativeLayout;

import action.EmptyActionSlot;
import app.picker.view.ShortcutCallback;
import app.picker.view.ShortcutItemView;
import com.zentelin.launcherios.utils.LauncherUtils;

import java.util.ArrayList;

public final class FavoritesGrid extends RelativeLayout {
    /**
     * Tiles in display order; each element must be a ShortcutItemView because the layout and
     * getter code casts them.
     */
    public ArrayList items;
    public boolean busy;
    /**
     * Smallest count the remove button allows; at that count it shows a toast instead.
     */
    public int minItem;
    /**
     * Count kept beside items; the add and remove buttons change it before the list itself
     * changes.
     */
    public int size;
    public ShortcutCallback clickListener;

    public final ShortcutItemView addItem(int n) {
        // 24% of the screen width in integer math, so 1080 gives 259 pixels.
        int iconSize = LauncherUtils.getScreenWidth(this.getContext()) * 24 / 100;
        ShortcutItemView addIcon = new ShortcutItemView(this.getContext());
        addIcon.applyTheme();
        addIcon.screenTouchable = true;
        // Each tile reports clicks to the callback from setItemClickResult, so that callback must
        // be set before tiles are built.
        addIcon.callback = this.clickListener;
        addIcon.setType(n);
        this.addView(addIcon, iconSize, iconSize);
        return addIcon;
    }

    public final void setModes(final ArrayList<Integer> list) {
        if (this.busy) {
            return;
        }
        if (this.items == null) {
            this.items = new ArrayList();
        } else {
            // Clearing both the list and the child views keeps the two in step during a rebuild.
            this.items.clear();
            this.removeAllViews();
        }

        for (int i = 0; i < list.size(); i++) {
            this.items.add(this.addItem(list.get(i)));
        }
        this.layoutItems(false);

        this.size = list.size();
    }


    public final void setApps(final ArrayList<EmptyActionSlot> list) {
        if (this.busy) {
            return;
        }
        if (this.items == null) {
            this.items = new ArrayList();
        } else {
            this.items.clear();
            this.removeAllViews();
        }

        ShortcutItemView addIcon;
        for (EmptyActionSlot shortcut : list) {
            addIcon = this.addItem(shortcut.getType());
            // Only entries with both a package and a class name get an app attached; the others
            // keep just their type.
            if (shortcut.getPackageName() != null && shortcut.getClassName() != null) {
                addIcon.setApp(shortcut);
            }
            this.items.add(addIcon);
        }
        this.layoutItems(false);

        this.size = list.size();
    }

    public final void layoutTwoItems(final boolean b) {
        int gridSize = LauncherUtils.getScreenWidth(this.getContext()) * 72 / 100;
        float iconSize = LauncherUtils.getScreenWidth(this.getContext()) * 24 / 100;
        // Both tiles share the vertical value of half the grid. One sits a tenth of a tile from
        // the left and one 1.1 tiles from the right: at 1080, with a grid of 777, x is 25.9 and
        // 492.1.
        float centerY = (float) gridSize / 2.0F;

        ((ShortcutItemView) this.items.get(0)).moveTo(iconSize / 10.0F, centerY, b);
        ((ShortcutItemView) this.items.get(1)).moveTo(gridSize - iconSize * 11.0F / 10.0F, centerY, b);
    }

    public final void layoutThreeItems(final boolean b) {
        this.layoutTwoItems(b);

        // The third tile is centred horizontally near the top: (777 - 259) / 2 = 259 at 1080.
        int iconSize = LauncherUtils.getScreenWidth(this.getContext()) * 24 / 100;
        int gridSize = LauncherUtils.getScreenWidth(this.getContext()) * 72 / 100;
        ((ShortcutItemView) this.items.get(2)).moveTo((float) (gridSize - iconSize) / 2.0F, (float) iconSize / 10.0F, b);
    }

    public final void layoutFiveItems(final boolean b) {
        int gridSize = LauncherUtils.getScreenWidth(this.getContext()) * 72 / 100;
        int iconSize = LauncherUtils.getScreenWidth(this.getContext()) * 24 / 100;
        // Five tiles: two on the left around the middle, one centred at the top and two on the
        // right.
        float halfGrid = (float) gridSize / 2.0F;

        ((ShortcutItemView) this.items.get(0)).moveTo(0.0F, halfGrid + (float) iconSize / 10.0F, b);
        ((ShortcutItemView) this.items.get(1)).moveTo(0.0F, halfGrid - (float) iconSize, b);
        ((ShortcutItemView) this.items.get(2)).moveTo((float) (gridSize - iconSize) / 2.0F, 0.0F, b);
        ((ShortcutItemView) this.items.get(3)).moveTo((float) (gridSize - iconSize), halfGrid, b);
        ((ShortcutItemView) this.items.get(4)).moveTo((float) (gridSize - iconSize), halfGrid - (float) iconSize, b);
    }

    /**
     * Places tiles by count; a count of 0 or above 8 moves nothing, and b is passed on to every
     * moveTo call.
     */
    public final void layoutItems(final boolean b) {
        int gridSize = LauncherUtils.getScreenWidth(this.getContext()) * 72 / 100;
        int iconSize = LauncherUtils.getScreenWidth(this.getContext()) * 24 / 100;

        int itemCount = this.items.size();

        int i;
        switch (itemCount) {
            default: {
                break;
            }
            case 1: {
                // A single tile sits in the centre cell.
                float centerPos = (float) (gridSize - iconSize) / 2.0F;
                ((ShortcutItemView) this.items.get(0)).moveTo(centerPos, centerPos, b);
                break;
            }
            case 2: {
                this.layoutTwoItems(b);
                break;
            }
            case 3: {
                this.layoutThreeItems(b);
                break;
            }
            case 4: {
                // The fourth tile is centred near the bottom, 1.1 tiles up from the lower edge.
                this.layoutThreeItems(b);
                ((ShortcutItemView) this.items.get(3)).moveTo((float) (gridSize - iconSize) / 2.0F, gridSize - iconSize * 11.0F / 10.0F, b);
                break;
            }
            case 5: {
                this.layoutFiveItems(b);
                break;
            }
            case 6: {
                // The sixth tile takes the bottom-centre cell.
                this.layoutFiveItems(b);
                ((ShortcutItemView) this.items.get(5)).moveTo((float) (gridSize - iconSize) / 2.0F, (float) (gridSize - iconSize), b);
                break;
            }
            case 7:
            case 8: {
                // 3x3 grid with the center cell left empty
                for (i = 0; i < this.items.size(); ++i) {
                    // Indices from 4 onward skip cell 4, the centre. With eight tiles, index 4
                    // lands in cell 5 (column 2, row 1) and index 7 in cell 8; seven tiles leave
                    // cell 8 empty.
                    int n = (i < 4) ? i : (i + 1);
                    ((ShortcutItemView) this.items.get(i)).moveTo((float) (n % 3 * iconSize), (float) (n / 3 * iconSize), b);
                }
                break;
            }
        }
    }

    /**
     * Snapshot of each tile's type and app in display order, in the form setApps accepts.
     */
    public ArrayList<EmptyActionSlot> getArrFav() {
        ArrayList<EmptyActionSlot> arrFav = new ArrayList<>();
        for (ShortcutItemView item : (ArrayList<ShortcutItemView>) this.items) {
            arrFav.add(new EmptyActionSlot(item.getType(), item.getApp()));
        }
        return arrFav;
    }

    public ArrayList<Integer> getArrMode() {
        ArrayList<Integer> arrMode = new ArrayList<>();
        for (ShortcutItemView item : (ArrayList<ShortcutItemView>) this.items) {
            arrMode.add(item.getType());
        }
        return arrMode;
    }

    public int getSize() {
        return this.size;
    }

    public void setItemClickResult(ShortcutCallback clickCallback) {
        this.clickListener = clickCallback;
    }

    public void setMinItem(int minItem) {
        this.minItem = minItem;
    }

    public FavoritesGrid(Context context) {
        super(context);
    }
}
