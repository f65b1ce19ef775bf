/*
 * Keeps the dialog's accept button in step with its consent checkbox. Ticking it enables the
 * button and tints it with the active colour; unticking disables it and tints it with the inactive
 * one.
 */
package accessibility;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

public final class AcceptToggleListener implements CompoundButton.OnCheckedChangeListener{
    public final int active;

    public final int inactive;
    public final AccessibilityDialog dialog;

    public AcceptToggleListener(AccessibilityDialog dialog, int active, int inactive){
        this.dialog = dialog;
        this.active = active;
        this.inactive = inactive;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked){
        // The dialog sets acceptButton in onCreate before it registers this listener, so the field
        // is set by the time the listener runs.
        dialog.acceptButton.setEnabled(checked);
        dialog.acceptButton.setBackgroundTintList(
                ColorStateList.valueOf(checked ? active : inactive));
    }
}
