/*
 * Runs one of two keyboard actions on a SearchBarLayout, picked by the mode passed in. Mode 0
 * checks where the layout sits in its window. Any other mode hides the soft keyboard for its
 * searchInput.
 */
package com.zentelin.launcherios.customView;

import com.zentelin.launcherios.utils.SystemUtils;

public final class CheckPositionRunnable implements Runnable {
    public final int mode;
    public final SearchBarLayout owner;

    public CheckPositionRunnable(SearchBarLayout owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        SearchBarLayout veriableOwner = this.owner;
        switch (mode) {
            case 0 -> {
                int[] position = new int[2];

                veriableOwner.getLocationInWindow(position);
                // Only a layout whose left edge lies in the left quarter of the screen gets the
                // keyboard; at 1080 px wide the bound is 270, so x = 100 shows it and x = 400
                // collapses the search.
                if (position[0] < veriableOwner.getResources().getDisplayMetrics().widthPixels / 4) {
                    SystemUtils.showKeyboard(veriableOwner.getContext(), veriableOwner.searchInput);
                } else {
                    veriableOwner.collapseSearch(false);
                }
            }
            default -> {
                SystemUtils.hideKeyboard(veriableOwner.getContext(), veriableOwner.searchInput);
            }
        }
    }
}
