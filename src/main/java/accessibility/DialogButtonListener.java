/*
 * Click handler shared by both dialog buttons. Mode 0 only dismisses the dialog; any other value,
 * not just 1, dismisses it and then invokes its callback.
 */
package accessibility;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener{
    public final int mode;
    public final AccessibilityDialog dialog;

    public DialogButtonListener(AccessibilityDialog dialog, int mode){
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View it){
        switch(mode){
            case 0 -> {
                dialog.dismiss();
            }
            default -> {
                dialog.dismiss();
                dialog.callback.invoke();
            }
        }
    }
}
