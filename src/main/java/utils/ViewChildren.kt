/*
 * A depth-first walk, parents before children, that appends to the caller's list without clearing
 * it.
 */
package utils

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Adds this view and every view under it that is a TextView to [list]. */
fun View.findChildren(list: MutableList<TextView>) {
    if (this is TextView) list.add(this)
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findChildren(list)
}
