/*
 * Lists every file in the app's fonts asset folder and shows each one as a cell whose preview text
 * is drawn in that font. The file names gathered in the constructor are the item list.
 * FontViewHolder writes the preview string once per holder, so binding only swaps the typeface.
 * FontItemClickListener passes the tapped file name to the listener's owner.
 */
package app.picker.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.editor.CountdownTextListener;

import ios.launcher.launcherios.iphone.R;

import java.io.IOException;

public final class FontAdapter extends RecyclerView.Adapter {

    // ── fields ──
    public final CountdownTextListener listener;
    public final String previewText;               // "AG"
    public final String[] fontNames;              // from assets/fonts

    public FontAdapter(Context ctx, CountdownTextListener listener) {
        this.listener = listener;
        this.previewText = "AG";

        String[] assets;
        // If listing throws an IOException, the adapter falls back to an empty array, so
        // getItemCount is 0 and no cells are shown.
        try {
            assets = ctx.getAssets().list("fonts");
        } catch (IOException ex) {
            assets = new String[0];
        }
        this.fontNames = assets;
    }

    @Override
    public int getItemCount() {
        return fontNames.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
        FontViewHolder holder = (FontViewHolder) _holder;
        TextView tv = holder.fontLabel;

        android.content.Context ctx = tv.getContext();
        android.content.res.AssetManager am = ctx.getAssets();

        String fontFile = fontNames[position]; // file name from assets/fonts

        // A new Typeface is read from the asset on every bind; a listed name such as x.ttf is
        // opened as fonts/x.ttf.
        Typeface tf = Typeface.createFromAsset(am, "fonts/" + fontFile);
        tv.setTypeface(tf);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontViewHolder(this, 
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fonts, parent, false));
    }
}
