/*
 * Sends clicks on the countdown editor's edit button to handleClick, which opens the rename dialog
 * for id 5444.
 */
package app.widget.editor;

import android.view.View;

public final class EditContentClickListener implements View.OnClickListener {
    public final CountdownEditor editor;

    public EditContentClickListener(CountdownEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        this.editor.handleClick(view);
    }
}
