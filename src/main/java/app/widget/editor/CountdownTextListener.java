/*
 * Takes the text entered in a dialog and stores it, cut to 23 characters, as the content of either
 * a countdown widget or a day counter widget. It then redraws that editor's preview.
 */
package app.widget.editor;

import app.picker.adapter.TextInputCallback;

import com.zentelin.launcherios.dialog.StringCallback;

public final class CountdownTextListener implements StringCallback, TextInputCallback {
    /**
     * Type 0 means the owner is a CountdownEditor; any other value makes onStringSelected cast the
     * owner to DayCounterEditView.
     */
    public final int type;
    public final WidgetEditView owner;

    public CountdownTextListener(WidgetEditView self, int n) {
        this.type = n;
        this.owner = self;
    }

    @Override
    public void onStringSelected(String value) {
        int n = this.type;
        WidgetEditView self = this.owner;
        // The content text is cut to at most 23 characters.
        switch (n) {
            case 0: {
                CountdownEditor ce = (CountdownEditor) self;

                // Example: a 30-character entry keeps its first 23 characters; an entry of 23 or
                // fewer is kept whole.
                String s2 = value.length() > 23 ? value.substring(0, 23) : value;

                ce.widget.setContent(s2);
                ce.refreshPreview();
                return;
            }
            default: {
                DayCounterEditView dc = (DayCounterEditView) self;

                String s = value.length() > 23 ? value.substring(0, 23) : value;

                dc.dayCounterItem.setContent(s);
                dc.refreshPreview();
                return;
            }
        }
    }
}
