/*
 * Container for the add and remove buttons; both click handlers cast its listener to
 * AssistConfigPanel, so it must be one.
 */
package app.ui.grid;

import android.content.Context;
import android.widget.LinearLayout;

public final class UpDownPanel extends LinearLayout {
    public UpDownListener listener;

    public void setUpDownResult(UpDownListener listener) {
        this.listener = listener;
    }

    public UpDownPanel(final Context context) {
        super(context);
    }
}
