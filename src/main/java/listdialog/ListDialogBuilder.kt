/*
 * Inflates the dialog_list layout once, at construction, and keeps its title and list views. It
 * then installs the layout as the dialog's content, with a vertical linear layout manager on the
 * list.
 */
package listdialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ios.launcher.launcherios.iphone.R

/**
 * A dialog holding a title and a list; the caller sets the list's adapter, then shows dialog.
 */
class ListDialogBuilder(val context: Context) {
    val dialog = Dialog(context)
    val title: TextView
    val list: RecyclerView
    var showTitle = false

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_list, null, false)
        // The !! makes construction throw at once if the layout lacks either id.
        title = view.findViewById<TextView>(R.id.tv_dialog_title)!!
        list = view.findViewById<RecyclerView>(R.id.rcv_dialog_list)!!
        list.layoutManager = LinearLayoutManager(context)
        dialog.setContentView(view)
    }
}
