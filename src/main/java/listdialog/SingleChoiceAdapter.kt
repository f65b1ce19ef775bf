/*
 * Binds each string to a CheckedTextView row and checks the row at selectedIndex. A tap moves
 * selectedIndex to that row's current position and redraws every row, so only the tapped one stays
 * checked. It then calls onItemClick, if one is set.
 */
package listdialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import ios.launcher.launcherios.iphone.R

/**
 * Rows of names with one checked (selectedIndex, none when -1); a tap reports its index.
 */
class SingleChoiceAdapter(
    private val context: Context,
    private val items: List<String>,
    var selectedIndex: Int
) : RecyclerView.Adapter<SingleChoiceAdapter.ViewHolder>() {

    var onItemClick: ((Int) -> Unit)? = null

    class ViewHolder(val textView: CheckedTextView) : RecyclerView.ViewHolder(textView)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_single_choice, parent, false) as CheckedTextView
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = items[position]
        holder.textView.isChecked = position == selectedIndex
        holder.textView.setOnClickListener {
            // The position is read at tap time rather than taken from position, because a recycled
            // or shifted holder may now show another row. NO_POSITION means the holder is no
            // longer bound, so the tap is ignored.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            selectedIndex = index
            notifyDataSetChanged()
            onItemClick?.invoke(index)
        }
    }
}
