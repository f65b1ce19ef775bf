/*
 * Closes its AddWidgetPanel owner on click; the panel installs this listener on itself.
 */
package app.widgetpicker;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final AddWidgetPanel owner;

    public CloseClickListener(AddWidgetPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.closePanel();
    }
}
