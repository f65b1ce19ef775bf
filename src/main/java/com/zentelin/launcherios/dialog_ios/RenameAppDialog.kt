/*
 * Shows a dialog for renaming a launcher app. It displays the app's icon, prefills an edit field
 * with its current label and returns the typed text through onSave. createBinding inflates and
 * checks the layout, throwing with the first missing view's name, and onCreate fills and wires the
 * resulting RenameAppBinding.
 */
package com.zentelin.launcherios.dialog_ios

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.zentelin.launcherios.data.model.ItemApplication

import app.binding.RenameAppBinding

import ios.launcher.launcherios.iphone.R

class RenameAppDialog(context: Context, val item: ItemApplication, val onSave: (String) -> Unit) : BaseDialog(context) {

    override fun createBinding(context: Context): ViewBinding {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.dialog_rename_app, null, false)
        // Every required child view must exist; the first missing one is reported by its id
        var missingId = R.id.btn_cancel
        val btnCancel = ViewBindings.findChildViewById<TextView>(view, R.id.btn_cancel)
        if (btnCancel != null) {
            missingId = R.id.btn_save
            val btnSave = ViewBindings.findChildViewById<TextView>(view, R.id.btn_save)
            if (btnSave != null) {
                missingId = R.id.edit_text
                val editText = ViewBindings.findChildViewById<EditText>(view, R.id.edit_text)
                if (editText != null) {
                    missingId = R.id.ic_app
                    val icApp = ViewBindings.findChildViewById<ImageView>(view, R.id.ic_app)
                    if (icApp != null) {
                        missingId = R.id.tv_rename
                        // tv_rename must exist but is not kept in the binding.
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_rename) != null) {
                            // A layout whose root is not a LinearLayout fails this cast with a
                            // ClassCastException.
                            return RenameAppBinding(view as LinearLayout, btnCancel, btnSave, editText, icApp)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (binding as RenameAppBinding).run {
            // The field is prefilled with labelShow, so saving without edits hands the same label
            // back.
            editText.setText(item.labelShow)
            icApp.setImageBitmap(item.getIcon(context))
            // Cancel never calls onSave.
            btnCancel.setOnClickListener {
                dismiss()
            }
            // Save hands the typed text to onSave.
            btnSave.setOnClickListener {
                // The text is read after dismiss; the EditText still holds it, and it is passed as
                // typed, untrimmed and possibly empty.
                dismiss()
                onSave.invoke(editText.text.toString())
            }
        }
    }


}
