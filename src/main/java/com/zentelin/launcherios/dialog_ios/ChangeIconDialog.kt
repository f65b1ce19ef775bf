/*
 * Shows a dialog where the user either taps an icon in a RecyclerView list or presses the gallery
 * button, and reports the result through onIconSelected before closing. createBinding inflates the
 * layout and checks its child views. onCreate then casts binding to ChangeIconBinding, so it
 * relies on createBinding having produced that type.
 */
package com.zentelin.launcherios.dialog_ios

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.zentelin.launcherios.ads.EventTracker

import app.binding.ChangeIconBinding

import ios.launcher.launcherios.iphone.R

class ChangeIconDialog(context: Context) : BaseDialog(context) {

    /**
     * Receives the value the adapter reports for a tapped icon, or null from the gallery button;
     * when it is unset, clicks just close the dialog.
     */
    var onIconSelected: ((Int?) -> Unit)? = null

    override fun createBinding(context: Context): ViewBinding {
        // The layout is inflated with no parent, so the root view is built detached and handed to
        // the binding.
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.dialog_change_icon_app, null, false)
        // Every required child view must exist; the first missing one is reported by its id
        var missingId = R.id.btn_cancel
        val btnCancel = ViewBindings.findChildViewById<TextView>(view, R.id.btn_cancel)
        if (btnCancel != null) {
            missingId = R.id.btn_gallery
            val btnGallery = ViewBindings.findChildViewById<TextView>(view, R.id.btn_gallery)
            if (btnGallery != null) {
                missingId = R.id.rcv_icon
                val rcvIcon = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcv_icon)
                if (rcvIcon != null) {
                    missingId = R.id.tv_rename
                    // tv_rename is only checked for presence and is not stored in the binding.
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_rename) != null) {
                        return ChangeIconBinding(view as LinearLayout, btnCancel, btnGallery, rcvIcon)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each icon tap logs an event, forwards the adapter's value, then dismisses.
        val iconAdapter = AppIconAdapter(context) { drawable ->
            EventTracker.logEvent("scDialogChangeIcon_Item_Click")
            onIconSelected?.let { it(drawable) }
            dismiss()
        }
        (binding as ChangeIconBinding).run {
            (rcvIcon).adapter = iconAdapter
            btnCancel.setOnClickListener {
                dismiss()
            }
            // Gallery passes null: the screen opens the photo picker.
            btnGallery.setOnClickListener {
                onIconSelected?.let { it(null) }
                dismiss()
            }
        }
    }

}
