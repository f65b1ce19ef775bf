/*
 * Offers six fixed drawable ids as tappable cells. Each cell is inflated from item_bundled_icon,
 * shows the drawable at its position, and gets a debounced listener built from this adapter and
 * that position.
 */
package com.zentelin.launcherios.dialog_ios

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zentelin.launcherios.ui.utils.UiUtils
import ios.launcher.launcherios.iphone.R

/**
 * The bundled icons ChangeIconDialog offers; a tap hands the icon's drawable id to onItemClick.
 * The clock and calendar icons are the ones the rename screens turn into live icons.
 */
class AppIconAdapter(
    private val context: Context,
    val onItemClick: (Int) -> Unit,
) : RecyclerView.Adapter<AppIconAdapter.IconViewHolder>() {

    /**
     * Positions map to this order, so position 0 is always the clock icon. Inserting or reordering
     * entries shifts what every later position hands to onItemClick.
     */
    val items = listOf(
        R.drawable.clock_icon,
        R.drawable.calendar_icon,
        R.drawable.calculator_icon,
        R.drawable.drive_icon,
        R.drawable.photos_icon,
        R.drawable.contact_icon,
    )

    class IconViewHolder(val icon: ImageView) : RecyclerView.ViewHolder(icon)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_bundled_icon, parent, false)
        // The cast requires item_bundled_icon's root to be an ImageView; any other root throws
        // ClassCastException here.
        return IconViewHolder(view as ImageView)
    }

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
        holder.icon.setImageResource(items[position])
        // The position is captured when the holder is bound, not read from the holder at click
        // time.
        UiUtils.setDebouncedClickListener(holder.itemView, AppIconAdapterOnBindViewHolder1(this, position))
    }
}
