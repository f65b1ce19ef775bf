/*
 * Keeps the folder title's delete button in step with the text as it is edited, since every change
 * to the field, typed or set in code, reaches onTextChanged.
 */
package app.folder;

import android.text.Editable;
import android.text.TextWatcher;

public final class TitleTextWatcher implements TextWatcher {

    public final FolderTitleView titleView;

    public TitleTextWatcher(FolderTitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int startIndex, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int startValue, int before, int count) {
        // The full new text is passed, so an empty field hides the button and any character shows
        // it while the field is visible.
        this.titleView.setVisibilityDel(charSequence.toString());
    }
}
