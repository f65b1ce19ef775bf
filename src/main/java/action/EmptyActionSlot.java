/*
 * Holds one slot as three public fields with matching getters. The second constructor copies the
 * app's package and class names, and a null app leaves both null, so a slot can have a type but no
 * app.
 */
package action;

import com.zentelin.launcherios.data.model.ItemApplication;

/**
 * One slot of the AssistiveTouch favourites: its action type and the app it opens, kept by package
 * and class name so the list can be stored as JSON ("arr_fav_assistive"). A new slot is empty.
 */
public final class EmptyActionSlot {
    public int type;
    public String packageName;
    public String className;

    public EmptyActionSlot() {
    }

    public EmptyActionSlot(int type, ItemApplication app) {
        this.type = type;
        if (app != null) {
            this.packageName = app.getPkg();
            this.className = app.getClassName();
        }
    }

    public int getType() {
        return type;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }
}
