/*
 * Handles a tap on a font cell by looking up the file name at the holder's current layout position
 * and handing it to onFontPicked on the adapter listener's owner.
 */
package app.picker.adapter;

import android.view.View;

import app.widget.editor.CountdownTextListener;

public final class FontItemClickListener implements View.OnClickListener {

    public final FontViewHolder holder;

    public FontItemClickListener(FontViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        FontAdapter adapter = holder.adapter;
        CountdownTextListener listener = adapter.listener;
        int pos = holder.getLayoutPosition();

        // the asset file name of the chosen font
        String fontName = adapter.fontNames[pos];

        listener.owner.onFontPicked(fontName);
    }
}
