/*
 * Shows a consent dialog from a layout resource, in which a checkbox gates the accept button.
 * Decline only dismisses the dialog. Accept dismisses it and then runs the callback given to the
 * constructor. The checkBox and acceptButton fields stay null until onCreate runs, and the
 * listeners read them only afterwards.
 */
package accessibility;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import kotlin.jvm.functions.Function0;

import ios.launcher.launcherios.iphone.R;

public final class AccessibilityDialog extends AlertDialog{
    public final Function0 callback;

    public CheckBox checkBox;

    public Button acceptButton;

    public AccessibilityDialog(Context context, Function0 callback){
        super(context);
        this.callback = callback;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_service_accessbility);
        View view = this.findViewById(R.id.checkbox);
        this.checkBox = (CheckBox) view;
        Button cancelButton = (Button) this.findViewById(R.id.decline_button);
        view = this.findViewById(R.id.accept_button);
        this.acceptButton = (Button) view;
        cancelButton.setOnClickListener(new DialogButtonListener(this, 0));
        acceptButton.setOnClickListener(new DialogButtonListener(this, 1));
        // The button starts disabled, so the callback cannot run until the box is ticked;
        // AcceptToggleListener enables it.
        acceptButton.setEnabled(false);
        int activeButtonColor = this.getContext().getColor(R.color.color_accent);
        int inactiveButtonColor = this.getContext().getColor(android.R.color.darker_gray);
        // This listener is registered last, after acceptButton is assigned, because it changes
        // that button.
        checkBox.setOnCheckedChangeListener(new AcceptToggleListener(this, activeButtonColor, inactiveButtonColor));
    }
}
