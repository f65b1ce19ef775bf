/*
 * Title bar of an open folder that shows the name as a plain label when viewing and as an editable
 * field with a delete button when editing. setStatus switches between the two modes and copies the
 * typed name into the label when editing ends. The delete button shows only while the field is
 * visible and holds text; TitleTextWatcher and DeleteClickListener keep it in step as the text
 * changes.
 */
package app.folder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

public final class FolderTitleView extends RelativeLayout {

    public final TextView hintLabel;
    public final EditText titleEdit;
    public final View deleteButton;

    public FolderTitleView(Context contextContext) {
        super(contextContext);
        int widthPixels = this.getResources().getDisplayMetrics().widthPixels;
        TextView label = new TextView(contextContext);
        label.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        label.setTextColor(-1);
        // Unit 0 is pixels, so the text is 8% of the screen width.
        float textSize = (float) (widthPixels * 8 / 100);
        label.setTextSize(0, textSize);
        label.setGravity(Gravity.CENTER);
        label.setSingleLine();
        this.hintLabel = label;
        this.addView(this.hintLabel, -1, -1);
        EditText editText = new EditText(contextContext);
        editText.setBackgroundColor(0);
        editText.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        editText.setTextSize(0, textSize);
        editText.setGravity(Gravity.CENTER);
        editText.setTextColor(-1);
        editText.setSingleLine();
        editText.setVisibility(View.GONE);
        editText.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        RelativeLayout.LayoutParams params = new LayoutParams(-1, -1);
        // On a 1080-pixel-wide screen the delete icon is 54 pixels square, the field is inset 108
        // pixels on each side and the icon sits 41 pixels from the end. This keeps typed text
        // clear of the icon.
        int iconSize = widthPixels / 20;
        int editMargin = iconSize + iconSize;
        params.setMargins(editMargin, 0, editMargin, 0);
        this.addView(editText, params);
        this.titleEdit = editText;
        View delete = new View(contextContext);
        delete.setBackgroundResource(R.drawable.ic_del);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(iconSize, iconSize);
        int deleteMargin = widthPixels / 26;
        params2.setMargins(deleteMargin, 0, deleteMargin, 0);
        params2.addRule(RelativeLayout.CENTER_VERTICAL);
        params2.addRule(RelativeLayout.ALIGN_PARENT_END);
        this.addView(delete, params2);
        this.deleteButton = delete;
        this.titleEdit.addTextChangedListener(new TitleTextWatcher(this));
        this.deleteButton.setOnClickListener(new DeleteClickListener(this));
        // The view starts in edit mode; callers switch to display mode with setStatus(false).
        this.setStatus(true);
    }

    public String getTitle() {
        return this.titleEdit.getText().toString();
    }

    /**
     * Edit mode puts a rounded background behind the field with a corner radius of 3% of screen
     * width. The field is made visible before the delete check, because that check hides the
     * button whenever the field is GONE.
     */
    public void setStatus(boolean edit) {
        if (edit) {
            int color = Color.parseColor("#8a333333");
            this.setBackground(LauncherUtils.createRoundedRectDrawable(this.getResources().getDisplayMetrics().widthPixels * 3 / 100, color));
            this.hintLabel.setVisibility(GONE);
            this.titleEdit.setVisibility(VISIBLE);
            this.setVisibilityDel(this.titleEdit.getText().toString());
            return;
        }

        // The delete button is hidden by passing an empty string, and the field is hidden first so
        // the button stays hidden in either case.
        this.setBackgroundColor(0);
        this.titleEdit.setVisibility(GONE);
        this.setVisibilityDel("");
        String s = this.titleEdit.getText().toString();
        // An empty field leaves the label as it was, so clearing the name and leaving edit mode
        // keeps the last shown name.
        if (!s.isEmpty()) {
            this.hintLabel.setText(s);
        }

        this.hintLabel.setVisibility(VISIBLE);
    }

    /**
     * Sets the label and the field together so both modes start from the same name; setting the
     * field's text also runs the watcher.
     */
    public void setTextTitle(String s) {
        this.hintLabel.setText(s);
        this.titleEdit.setText(s);
    }

    /**
     * The delete button is visible only when the field is shown and the given text is not empty.
     */
    public void setVisibilityDel(String s) {
        if (this.titleEdit.getVisibility() == GONE) {
            this.deleteButton.setVisibility(GONE);
        } else if (s.isEmpty()) {
            this.deleteButton.setVisibility(GONE);
        } else {
            this.deleteButton.setVisibility(VISIBLE);
        }
    }

    public EditText getEdtTitle() {
        return this.titleEdit;
    }
}
