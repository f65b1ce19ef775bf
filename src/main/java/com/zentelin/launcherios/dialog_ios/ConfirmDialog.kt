/*
 * Shows a two-button confirmation dialog whose title, body and save-button text come from the
 * constructor. createBinding inflates the layout and verifies its four required children, and
 * onCreate fills the texts and wires the buttons on the resulting ConfirmBinding.
 */
package com.zentelin.launcherios.dialog_ios

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import app.binding.ConfirmBinding

import ios.launcher.launcherios.iphone.R

class ConfirmDialog(context: Context, val title: String, val content: String, val saveText: String, val onConfirm: (Boolean) -> Unit) : BaseDialog(context) {

    override fun createBinding(context: Context): ViewBinding {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.dialog_confirm_ios, null, false)
        // Every required child view must exist; the first missing one is reported by its id
        var missingId = R.id.btn_cancel
        val btnCancel = ViewBindings.findChildViewById<TextView>(view, R.id.btn_cancel)
        if (btnCancel != null) {
            missingId = R.id.btn_save
            val btnSave = ViewBindings.findChildViewById<TextView>(view, R.id.btn_save)
            if (btnSave != null) {
                missingId = R.id.tv_content
                val tvContent = ViewBindings.findChildViewById<TextView>(view, R.id.tv_content)
                if (tvContent != null) {
                    missingId = R.id.tv_title
                    val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                    if (tvTitle != null) {
                        // The root is cast to LinearLayout, so a layout with another root type
                        // fails here with a ClassCastException.
                        return ConfirmBinding(view as LinearLayout, btnCancel, btnSave, tvContent, tvTitle)
                    }
                }
            }
        }
        // getResourceName turns the missing id into its full resource name for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (binding as ConfirmBinding).run {
            // The texts come from constructor values, which are vals and so stay fixed for the
            // dialog's life.
            tvContent.text = content
            tvTitle.text = title
            btnSave.text = saveText

            // Cancel closes without calling onConfirm, so callers hear only about confirmation.
            btnCancel.setOnClickListener {
                dismiss()
            }
            btnSave.setOnClickListener {
                // The dialog is dismissed before the callback runs, and onConfirm only ever
                // receives true.
                dismiss()
                onConfirm.invoke(true)
            }
        }
    }


}
