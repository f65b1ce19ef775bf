package com.zentelin.launcherios.service

import com.zentelin.launcherios.utils.drawableToBitmap
import com.zentelin.launcherios.utils.fastBlur
import android.annotation.SuppressLint
import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import app.controlcenter.ControlCenterView
import ios.launcher.launcherios.iphone.R
import kotlin.reflect.full.a

/**
 * service must be assigned before wallpaper() is called, or the lateinit access throws.
 */
class ControlCenterManager() {
    lateinit var service: Context
    var controlCenterView: ControlCenterView? = null
    var bitmap: Bitmap? = null


    /**
     * Code 1 uses the system wallpaper, 2 clears and hides the background image, and 3 uses the
     * stored gallery path. Any other code does nothing.
     */
    @SuppressLint("MissingPermission")
    fun wallpaper(code: Int) {
        val sharedPreferences = service.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
        // Blur defaults to on when ena_blur was never saved.
        val enaFastSetting = sharedPreferences.getBoolean("ena_blur", true)
        when (code) {
            1 -> {
                Log.d("TAGBNVHDDJJF", "a")
                if (a.h(service, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    val wallpaperManager = WallpaperManager.getInstance(service)
                    // Throws if WallpaperManager returns no drawable.
                    val drawable = wallpaperManager.drawable!!
                    if (enaFastSetting) {
                        Log.d("TAGBNVHDDJJF", "b")
                        val scaledBitmap = drawableToBitmap(service, drawable)
                        bitmap = fastBlur(scaledBitmap!!, 0.2f, 30)
                    } else {
                        Log.d("TAGBNVHDDJJF", "c")
                        bitmap = drawableToBitmap(service, drawable)
                    }
                }
                else {
                    Log.d("TAGBNVHDDJJF", "d")
                    // inSampleSize 4 decodes the bundled image at a quarter of its width and
                    // height, so 1080x2340 becomes 270x585, which is 1/16 of the pixels.
                    val options = BitmapFactory.Options()
                    options.inSampleSize = 4
                    options.inDither = false
                    options.inPurgeable = true
                    if (enaFastSetting) {
                        Log.d("TAGBNVHDDJJF", "e")
                        bitmap = fastBlur(BitmapFactory.decodeResource(service.resources, R.drawable.im_bg_def, options), 0.2f, 30)
                    } else {
                        Log.d("TAGBNVHDDJJF", "f")
                        bitmap = BitmapFactory.decodeResource(service.resources, R.drawable.im_bg_def, options)
                    }
                }
                // The bitmap is kept in the field even when no view is attached yet.
                bitmap?.let {
                    if (controlCenterView != null) {
                        controlCenterView!!.setBackground(it)
                    }
                }
            }

            2 -> {

                if (controlCenterView != null) {
                    // The image is cleared before hiding, so the old bitmap is no longer held by
                    // the view.
                    controlCenterView!!.viewBg!!.backgroundImage.setImageResource(0);
                    controlCenterView!!.viewBg!!.backgroundImage.visibility =
                        View.GONE
                }
            }

            3 -> {
                var options: BitmapFactory.Options
                val getPath = sharedPreferences.getString("wallpaper_gallery", "")
                // An empty path, which is the default when nothing was saved, falls back to the
                // bundled image.
                if (getPath != null && getPath.isEmpty()) {
                    options = BitmapFactory.Options()
                    options.inSampleSize = 4
                    options.inDither = false
                    options.inPurgeable = true
                    bitmap = if (enaFastSetting) {
                        fastBlur(BitmapFactory.decodeResource(
                            service.resources,
                            R.drawable.im_bg_def,
                            options
                        ), 0.2f, 30)
                    } else {
                        BitmapFactory.decodeResource(
                            service.resources,
                            R.drawable.im_bg_def,
                            options
                        )
                    }
                } else {
                    try {
                        // The gallery file is decoded at full size, with no sampling options.
                        bitmap = if (enaFastSetting) {
                            fastBlur(
                                BitmapFactory.decodeFile(getPath),
                                0.9f,
                                30
                            )
                        } else {
                            BitmapFactory.decodeFile(getPath)
                        }
                    } catch (e: Exception) {
                        options = BitmapFactory.Options()
                        options.inSampleSize = 4
                        options.inDither = false
                        options.inPurgeable = true
                        bitmap = if (enaFastSetting) {
                            fastBlur(BitmapFactory.decodeResource(
                                service.resources, R.drawable.im_bg_def, options), 0.2f, 30)
                        } else {
                            BitmapFactory.decodeResource(
                                service.resources,
                                R.drawable.im_bg_def,
                                options
                            )
                        }
                    }
                }
                if (bitmap != null) {
                    if (controlCenterView != null) {
                        controlCenterView!!.setBackground(bitmap as Bitmap)
                    }
                }
            }
        }
    }
}
