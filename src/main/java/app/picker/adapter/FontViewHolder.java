/*
 * Holds the text view of one font cell, writes the adapter's preview text into it once at
 * creation, and attaches a FontItemClickListener so taps report this holder's position.
 */
package app.picker.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ios.launcher.launcherios.iphone.R;

public final class FontViewHolder extends RecyclerView.ViewHolder {

    public final TextView fontLabel;
    public final FontAdapter adapter;
    public FontViewHolder(FontAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        fontLabel = (TextView) view.findViewById(R.id.tv_font);

        // set preview string
        fontLabel.setText(adapter.previewText);

        fontLabel.setOnClickListener(new FontItemClickListener(this));
    }
}
