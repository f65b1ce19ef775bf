/*
 * Backs a RecyclerView of applications: a spacer row at position 0, then one row per app in
 * uppercase-label order. filter swaps the contents of filteredApps for either similarity search
 * results or the full list, then redraws everything. App rows read filteredApps at position minus
 * one. Alphabetical section headers appear only while no filter narrows the list.
 */
package app.picker.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zentelin.launcherios.data.model.ItemApplication
import ios.launcher.launcherios.iphone.R
import java.util.Comparator
import java.util.Locale
import kotlin.jvm.internal.searchItemsBySimilarity

class AppListAdapter(
    apps: ArrayList<ItemApplication>,
    val appCallback: AppPicker
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // sortWith sorts the caller's list in place before it is stored, so apps and the
        // filteredApps copy both start in label order; comparing uppercase labels ignores case.
        apps.sortWith(Comparator.comparing { s: ItemApplication -> s.labelShow.uppercase(Locale.getDefault()) })
    }

    val apps: ArrayList<ItemApplication> = apps
    val filteredApps: ArrayList<ItemApplication> = ArrayList(apps)
    /**
     * Height in pixels of the spacer row. It is read only when that row's view is created, so set
     * it before the first layout.
     */
    var topHeight = 0

    fun filter(query: String) {
        // An empty query restores every app. Otherwise rows appear in the order the search returns
        // them.
        val list = if (query.isNotEmpty()){
            searchItemsBySimilarity(query, apps) as ArrayList<ItemApplication>
        }else apps
        filteredApps.clear()
        filteredApps.addAll(list)
        notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun sectionLetter(str: String): Char {
            // Empty labels and labels that start with a non-letter, such as "3D", share the '#'
            // section.
            if (str.isEmpty()) return '#'
            val first = str[0]
            if (Character.isAlphabetic(first.code)) return first
            return '#'
        }
    }

    /**
     * One extra slot for the spacer row at position 0.
     */
    override fun getItemCount() = filteredApps.size + 1

    override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == 1) {
            //avoid showing sections when there is a filter
            val originalList = apps.size == filteredApps.size
            // A header shows on the first app row and wherever the letter differs from the
            // previous row's. For example, Apple then Box gives A at position 1 and B at position
            // 2. Because || short-circuits, position - 2 is read only when position > 1.
            val showSection =
                originalList && (position == 1 || sectionLetter(filteredApps[position - 1].labelShow.uppercase(
                    Locale.getDefault())) != sectionLetter(filteredApps[position - 2].labelShow.uppercase(
                    Locale.getDefault())))
            val vh = holder as AppViewHolder
            val itemApplication = filteredApps[position - 1]
            // The last row (position == filteredApps.size) hides its divider.
            val islastIndex = position == filteredApps.size
            val sectionView = vh.sectionView
            if (showSection) {
                sectionView.visibility = View.VISIBLE
                val s = itemApplication.labelShow.uppercase(Locale.getDefault())
                sectionView.text = "" + sectionLetter(s)
            } else {
                sectionView.visibility = View.GONE
            }
            vh.labelView.text = itemApplication.labelShow
            Glide.with(vh.itemView.context).load(itemApplication.getIcon(vh.itemView.context)).into(vh.iconView)
            vh.dividerView.visibility = if (islastIndex) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_top,  parent, false)
            val holder = TopViewHolder(v)
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, topHeight)
            holder.topView = v.findViewById(R.id.v_Top)
            holder.topView.layoutParams = lp
            return holder
        }
        val mainView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_app_alphabet, parent, false)
        return AppViewHolder(this,mainView)
    }



}
