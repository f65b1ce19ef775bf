package com.zentelin.launcherios.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import androidx.palette.graphics.Palette
import java.io.File
import java.io.FileOutputStream

object IconUtils {
    fun flattenWithColor(bitmap: Bitmap, bgColor: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        // Same size as the source, so the drawBitmap below copies pixels one to one without
        // scaling.
        val newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(newBitmap)
        canvas.drawColor(bgColor) // Usar el color dominante
        // Transparent pixels of the icon show bgColor underneath, giving an opaque result.
        canvas.drawBitmap(
            bitmap,
            Rect(0, 0, bitmap.width, bitmap.height),
            Rect(0, 0, width, height),
            null
        )
        return newBitmap
    }

    // Aplanar el icono si es adaptativo
    fun flattenAdaptiveIcon(drawable: Drawable): Drawable {
        return if (drawable is AdaptiveIconDrawable) {
            val background = drawable.background
            val foreground = drawable.foreground

            // The background goes into layer 0 and the foreground into layer 1; a null one leaves
            // its slot as created.
            val flatDrawable = TwoLayerDrawable(null)

            // Agregar el fondo
            background?.let {
                val roundedBackground = flatDrawable.createLayer(it)
                flatDrawable.state.layers[0] = roundedBackground
                flatDrawable.state.autoMirrored = false
                flatDrawable.state.dither = false
            }
            // Agregar el foreground
            foreground?.let {
                val roundedForeground = flatDrawable.createLayer(it)
                flatDrawable.state.layers[1] = roundedForeground
                flatDrawable.state.autoMirrored = false
                flatDrawable.state.dither = false
            }

            flatDrawable
        } else {
            // Non-adaptive drawables are returned unchanged.
            drawable
        }
    }

    fun saveIconToFile(context: Context, drawable: Drawable, filename: String): File? {
        try {
            if (filename.contains("font")) {
                println("font")
            }
            // Convertimos a Bitmap y obtenemos el color dominante
            val bitmap = drawable.toBitmap()
            // getDominantColor below falls back to white when the palette finds no swatch.
            val palette = Palette.from(bitmap).generate()
            // Obtener el color dominante del icono
            val dominantColor = palette.getDominantColor(Color.WHITE)
            // APLANAR el icono con el color de fondo dominante
            val iconFlattenedDrawable = flattenWithColor(bitmap, dominantColor)

            // Obtener el directorio de iconos
            val cacheDir = File(context.filesDir, "icon_app")
            // Verificar si el directorio existe, si no, crearlo
            if (!cacheDir.exists()) {
                // The mkdirs result is not checked; if the directory is missing, opening the
                // stream throws and the method returns null.
                cacheDir.mkdirs()
            }
            // Crear el archivo del icono
            val file = File(cacheDir, "$filename.png")

            // Intentar escribir el icono en el archivo
            return try {
                // FileOutputStream truncates, so an icon with the same filename is overwritten.
                val os = FileOutputStream(file)
                // JPEG keeps no alpha; flattening onto the dominant color decides what fills
                // transparent areas instead of black.
                iconFlattenedDrawable.compress(
                    Bitmap.CompressFormat.JPEG,
                    100, os
                )
                os.flush()
                os.close()
                file
            } catch (e: Exception) {
                // A failure in either try prints the trace and yields null.
                e.printStackTrace()
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }
}
