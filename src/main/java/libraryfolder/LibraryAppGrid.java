/*
 * Lays out an opened library category's apps as AppItemView cells placed by translation, and
 * forwards their taps to the home screen. setArrApp rebuilds every cell from the list it is given,
 * and onClick reaches HomeScreenView through the owning LibraryFolderView's callback, so taps do
 * nothing until that callback is set.
 */
package libraryfolder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.view.HomeScreenView;

import java.util.ArrayList;

import app.launcher.drawer.AppItemView;

/**
 * The apps of an opened library category, four to a row; rows are 24.4% of the width high, as
 * HomeScreenView sizes the grid. A tap opens the app the way a tap on the home screen does.
 */
public final class LibraryAppGrid extends RelativeLayout implements View.OnClickListener {
    public final LibraryFolderView folder;

    public LibraryAppGrid(Context context, LibraryFolderView folder) {
        super(context);
        this.folder = folder;
    }

    public void setArrApp(ArrayList<ItemApplication> apps) {
        removeAllViews();
        int width = getResources().getDisplayMetrics().widthPixels;
        int cell = width / 4;
        // Row height is 24.4% of the width: on a 1080-pixel-wide screen each row is 263 pixels
        // high and each cell 270 pixels wide.
        int row = (int) (width * 24.4f / 100f);
        for (int i = 0; i < apps.size(); i++) {
            AppItemView item = new AppItemView(getContext());
            item.setApps(apps.get(i));
            item.setOnClickListener(this);
            // Index 5 lands in column 1, row 1, so it is moved 270 pixels right and 263 pixels
            // down on a 1080-pixel screen.
            item.setTranslationX((i % 4) * cell);
            item.setTranslationY((i / 4) * row);
            addView(item, cell, row);
        }
    }

    @Override
    public void onClick(View view) {
        if (folder.callback == null) return;
        HomeScreenView home = folder.callback.page;
        // The tapped cell is stored first so that the following no-argument onClick has it to act
        // on.
        home.pendingItem = (AppItemView) view;
        home.onClick();
    }
}
