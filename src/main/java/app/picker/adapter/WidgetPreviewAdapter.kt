/*
 * Fills a RecyclerView with style previews of one widget. Each position renders one image, and the
 * position is passed to the renderer to pick the style. The number of styles depends on the widget
 * type: 8 for ItemWidgetColorClock, 15 for ItemWidgetAnalog and 12 for anything else. Every row
 * uses the same layout and WidgetViewHolder.
 */
package app.picker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentelin.launcherios.data.model.ItemWidget
import com.zentelin.launcherios.itemapp.widget.ItemWidgetAnalog
import com.zentelin.launcherios.itemapp.widget.ItemWidgetColorClock
import com.zentelin.launcherios.itemapp.widget.ItemWidgetCountdown
import com.zentelin.launcherios.itemapp.widget.ItemWidgetDayCounter
import ios.launcher.launcherios.iphone.R
import kotlin.jvm.internal.renderClockFace
import v7.renderDayCounter

class WidgetPreviewAdapter(
    val widget: ItemWidget,
    val widgetSize: Int,
    val callback: WidgetCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    val itemCount = when {
        widget is ItemWidgetColorClock -> 8
        widget is ItemWidgetAnalog -> 15
        else -> 12
    }

    override fun getItemCount() = itemCount

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as WidgetViewHolder
        val imageView = vh.imageView
        // Any type other than the three checked falls to the analog renderer through a cast, so
        // such a widget must be an ItemWidgetAnalog. That renderer receives no size.
        when (widget) {
            is ItemWidgetColorClock ->
                imageView.setImageBitmap(com.bumptech.glide.renderClockBitmap(imageView.context, widgetSize, position, widget))
            is ItemWidgetCountdown ->
                imageView.setImageBitmap(com.bumptech.glide.d_2.r(imageView.context, widgetSize, position, widget))
            is ItemWidgetDayCounter ->
                imageView.setImageBitmap(renderDayCounter(imageView.context, widgetSize, position, widget))
            else ->
                imageView.setImageBitmap(renderClockFace(imageView.context, position, widget as ItemWidgetAnalog))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_color_clock_style, parent, false)
        return WidgetViewHolder(this,view)
    }


}
