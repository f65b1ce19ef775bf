/*
 * Immutable value for one action choice: the constructor fixes the action id and two resource ids,
 * and each getter returns the matching public final field unchanged.
 */
package app.action;

/**
 * One AssistiveTouch action: its id (the value stored for a gesture or a menu slot), its label and
 * its icon.
 */
public final class ActionItem {
    public final int actionId;
    public final int titleRes;
    public final int iconRes;

    public ActionItem(int actionId, int titleRes, int iconRes) {
        this.actionId = actionId;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public int getActionId() {
        return actionId;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
