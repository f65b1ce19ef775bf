/*
 * Clicking the delete button empties the folder title field and shows the soft keyboard on it, so
 * the user can type a new name at once.
 */
package app.folder;

import android.view.View;

import com.zentelin.launcherios.utils.SystemUtils;

public final class DeleteClickListener implements View.OnClickListener {
    public final FolderTitleView titleView;

    public DeleteClickListener(FolderTitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public final void onClick(View view) {
        // Setting the text fires the field's TitleTextWatcher, which hides this button again
        // because the text is now empty.
        this.titleView.getEdtTitle().setText("");
        SystemUtils.showKeyboard(this.titleView.getContext(), this.titleView.getEdtTitle());
    }
}
