/*
 * loadIcon tries the first element of arrIcon in a fixed order. A number is used as a drawable id,
 * a string that names an existing file is decoded as a bitmap, and any other string is looked up
 * as a drawable name in the app's package. An empty list or a null first element gives null.
 * defaultIcon ignores its context and returns a filled oval in colorText.
 */
package com.zentelin.launcherios.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import java.io.File

/**
 * The icon of a countdown or day-counter widget. Its arrIcon holds the chosen icon: a drawable
 * resource (its id or its name) or a picture file's path.
 */
object IconUtils2 {
    fun loadIcon(context: Context, arrIcon: List<Any?>): Drawable? {
        val icon = arrIcon.firstOrNull() ?: return null
        if (icon is Number) {
            return ContextCompat.getDrawable(context, icon.toInt())
        }
        val name = icon.toString()
        if (File(name).isFile) {
            // A file that exists but does not decode gives null instead of falling through to the
            // name lookup.
            val bitmap = BitmapFactory.decodeFile(name) ?: return null
            return BitmapDrawable(context.resources, bitmap)
        }
        // getIdentifier returns 0 for an unknown name, which becomes null.
        val id = context.resources.getIdentifier(name, "drawable", context.packageName)
        return if (id != 0) ContextCompat.getDrawable(context, id) else null
    }

    /** Without a chosen icon: a dot in the widget's text colour. */
    fun defaultIcon(colorText: Int, context: Context): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(colorText)
        }
    }
}
