/*
 * A dialog base where subclasses supply only createBinding. onCreate calls it once, installs the
 * binding's root as the content, and clears the window background so only the layout's own drawing
 * shows.
 */
package com.zentelin.launcherios.dialog_ios

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.viewbinding.ViewBinding

/**
 * Base of the iOS-style dialogs: the subclass inflates its binding, which becomes the content of
 * an untitled dialog on a transparent window.
 */
abstract class BaseDialog(context: Context) : Dialog(context) {

    /**
     * Assigned in onCreate, so reading it before the dialog is first created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewBinding

    abstract fun createBinding(context: Context): ViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before content is set, which is why this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = createBinding(context)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
