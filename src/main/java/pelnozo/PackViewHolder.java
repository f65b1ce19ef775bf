/*
 * Keeps the row binding together with its owning PackAdapter, so bind code can read the adapter's
 * period and discount tables through the holder; the binding's root becomes itemView.
 */
package pelnozo;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemPackPremiumBinding;

public final class PackViewHolder extends RecyclerView.ViewHolder {

    public final PackAdapter adapter;
    public final ItemPackPremiumBinding binding;

    public PackViewHolder(PackAdapter adapter2, ItemPackPremiumBinding itempackpremiumbinding) {
        super(itempackpremiumbinding.root);
        adapter = adapter2;
        binding = itempackpremiumbinding;

    }
}
