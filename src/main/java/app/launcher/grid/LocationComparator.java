/*
 * Orders launcher items by size view, largest first, then by location, lowest first. Sizes 2 and 1
 * put the size-2 item first; equal sizes with locations 5 and 3 put location 3 first.
 */
package app.launcher.grid;

import app.dragview.LauncherItemView;

import java.util.Comparator;

public final class LocationComparator implements Comparator{
    public static final LocationComparator instance = new LocationComparator();

    @Override
    public final int compare(Object o, Object o1){
        LauncherItemView first = (LauncherItemView) o;
        LauncherItemView second = (LauncherItemView) o1;
        if (first.getApps().getSizeView() == second.getApps().getSizeView()) {
            return first.getLoc() - second.getLoc();
        } else {
            return second.getApps().getSizeView() - first.getApps().getSizeView();
        }
    }
}
