/*
 * Lets the user build a launcher wallpaper from a gallery image, a solid color or a two-color
 * gradient, with an optional blur for gallery images, and returns the chosen file path to the
 * caller when Done is tapped. Each choice updates imagePath, which is the value sent back, and
 * then calls setBackground, which stores the choice and redraws the selector icons. Color and
 * gradient choices are rendered into a PNG under the app's files directory by saveDrawableAsPng,
 * and the blur writes its output to that same name. A starting path can come from the arguments,
 * from a "SET_BACKGROUND" fragment result or from the image picker base class.
 */
package com.zentelin.launcherios.ui.wallpaper.launcher

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.zentelin.launcherios.ads.EventTracker
import app.binding.FragmentWallpaperLauncherBinding
import com.zentelin.launcherios.dialog.LoadingDialog
import com.zentelin.launcherios.dialog.choose_color.BottomDialogChooseColor
import com.zentelin.launcherios.dialog.choose_color.ColorPickerSheet
import com.zentelin.launcherios.ui.HomeViewModel
import com.zentelin.launcherios.ui.base.pop
import com.zentelin.launcherios.ui.utils.LauncherUtils
import com.zentelin.launcherios.ui.utils.UiUtils
import com.zentelin.launcherios.ui.utils.setDebouncedClickListener
import com.zentelin.launcherios.ui.wallpaper.ImagePickerFragment
import dev.norletor.haki.Haki
import dev.norletor.haki.ads.inline.BannerCollapsible
import ios.launcher.launcherios.iphone.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WallpaperLauncherFm : ImagePickerFragment<FragmentWallpaperLauncherBinding>() {


    companion object {
        val DEFAULT_INDEX = 0
    }

    private val viewModel by activityViewModels<HomeViewModel>()

    /**
     * Path sent under "DATA" on Done; it stays null until a choice succeeds, so Done can return
     * null.
     */
    private var imagePath : String? = null

    private val loadingDialog by lazy { LoadingDialog(requireContext()) }

    /**
     * Starts as an unblurred gallery entry with empty paths; its type decides whether the blur
     * button does anything.
     */
    private var background : WallpaperBackground = GalleryWallpaper("", "", false)

    /**
     * Built once when the fragment is created, so color, gradient and blur outputs in one session
     * share this relative path and each save replaces the previous file.
     */
    private val fileName = "wallpaper/wallpaper_custom_${System.currentTimeMillis()}.png"

    // Falls back to 1080x720 when the drawable has no intrinsic size.
    private fun saveDrawableAsPng(context: Context, drawable: GradientDrawable, filename:String): File? {
        // A GradientDrawable made only from colors, as in this class, reports -1 for both sizes,
        // so it gets the 1080x720 bitmap.
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1080
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 720
        // Bounds must be set before draw, otherwise the drawable paints into an empty rectangle.
        drawable.setBounds(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.draw(canvas)
        val imageFile = File(context.filesDir, filename)
        var outputStream: FileOutputStream? = null
        try {
            outputStream = FileOutputStream(imageFile)
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.flush()
        } catch (e: IOException) {
            e.printStackTrace()
            // A null return leaves imagePath unchanged in the callers, but they still call
            // setBackground.
            return null
        } finally {
            // Closing in finally releases the stream whether or not the write failed.
            try {
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return imageFile
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentWallpaperLauncherBinding =
        FragmentWallpaperLauncherBinding::inflate

    override fun onViewBound() {
        EventTracker.logEvent("scHomeScreen_VIEW")
        // Another screen can push a picked path under "DATA"; a missing path is ignored.
        setFragmentResultListener("SET_BACKGROUND") { requestKey, bundle ->
            val path = bundle.getString("DATA")
            if(path != null){
                imagePath = path
                LauncherUtils.loadImageCached(binding.ivBg,path, UiUtils.dpToPx(2))
                setBackground(GalleryWallpaper(path, path, false))
            }
        }
        binding.tvCancel.setDebouncedClickListener {
            // pop runs inside the lambda passed to show, so the screen closes only when show
            // invokes it.
            Haki.createPlacement("scHomeScreen_Cancel_CLICK").interstitial().show(requireActivity(), null, null, null) {
                pop()
            }
        }
        binding.tvDone.setDebouncedClickListener {
            Haki.createPlacement("scHomeScreen_Done_CLICK").interstitial().show(requireActivity(), null, null, null)  {
                // The caller receives whatever imagePath holds at this moment, which may be null.
                sendResult("BACKGROUND_LAUNCHER", bundleOf(
                    "DATA" to imagePath
                ))
                pop()
            }
        }

        binding.llGallery.setDebouncedClickListener {
            EventTracker.logEvent("scHomeScreen_Gallery_CLICK")
            pickImage()
        }

        binding.llColor.setDebouncedClickListener {
            EventTracker.logEvent("scHomeScreen_Color_CLICK")
            // The dialog receives the raw color ints from SolidColor.colors and hands back the one
            // picked.
            BottomDialogChooseColor(ArrayList(SolidColor.colors.map { it.color })) { color ->
                binding.ivBg.setImageDrawable(null)
                // Using the same color at both ends yields a flat fill.
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(color, color)
                ).apply {
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                }
                val file = saveDrawableAsPng(requireContext(),gradientDrawable, fileName)
                if(file != null){
                    imagePath = file.path
                    // The preview is loaded from the drawable itself, not from the saved file.
                    LauncherUtils.loadImageCached(binding.ivBg, gradientDrawable, UiUtils.dpToPx(2))
                }
                // Runs even when saving failed, so the selector shows the color while imagePath
                // keeps its earlier value.
                setBackground(SolidColor(color))

            }.show(childFragmentManager, "BottomDialogChooseColor")
        }

        binding.llGradient.setDebouncedClickListener {
            EventTracker.logEvent("scHomeScreen_Gradient_CLICK")
            ColorPickerSheet(ArrayList(GradientColor.colors.map { Pair(it.startColor, it.endColor) })) { index, color ->
                val pos = index as Int
                binding.ivBg.setImageDrawable(null)
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(GradientColor.colors[pos].startColor, GradientColor.colors[pos].endColor)
                ).apply {
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                }
                val file = saveDrawableAsPng(requireContext(), gradientDrawable, fileName)
                if(file != null){
                    imagePath = file.path
                    LauncherUtils.loadImageCached(binding.ivBg, gradientDrawable, UiUtils.dpToPx(2))
                }
                setBackground(GradientColor.colors[pos])
            }.show(childFragmentManager, "BottomDialogChooseColor")

        }


        binding.llBlur.setDebouncedClickListener {
            EventTracker.logEvent("scHomeScreen_Blur_CLICK")
            // Blur only reacts for gallery backgrounds; with a color or gradient selected the tap
            // only logs the event.
            if(background is GalleryWallpaper){
                val background = background as GalleryWallpaper
                // Acts as a toggle: an already blurred image is swapped back to its originalPath.
                if(background.blur){
                    imagePath = background.originalPath
                    LauncherUtils.loadImageCached(binding.ivBg, imagePath?: "", UiUtils.dpToPx(2))
                    setBackground(GalleryWallpaper(imagePath?: "", imagePath?: "" , false))

                }else {
                    // The dialog is shown on the main thread before decoding and writing move to
                    // the IO dispatcher.
                    loadingDialog.show()
                    lifecycleScope.launch(Dispatchers.IO) {
                        val blurImpl = com.zentelin.launcherios.github.mmin18.widget.b()
                        // Skips the work when the fragment is no longer attached.
                        context?.let { context ->
                            blurImpl.prepare(context, BitmapFactory.decodeFile(background.originalPath), 25f)
                            // A second decode of the original is passed as both arguments, so the
                            // result is written back into that same bitmap.
                            val bitmap = BitmapFactory.decodeFile(background.originalPath)
                            blurImpl.blur(bitmap, bitmap)
                            try {
                                val file = File(requireContext().filesDir, fileName)
                                val outputStream = FileOutputStream(file)
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                                outputStream.flush()
                                outputStream.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                            // originalPath stays in the background object, so a later tap can
                            // restore the unblurred image.
                            imagePath = File(context.filesDir, fileName).path
                            blurImpl.release()
                            // View and dialog changes must happen on the main thread.
                            withContext(Dispatchers.Main) {
                                loadingDialog.dismiss()
                                // blur = true makes the next blur tap take the restore branch.
                                setBackground(GalleryWallpaper(imagePath!!, background.originalPath, true))
                                LauncherUtils.loadImageCached(binding.ivBg, imagePath!!, UiUtils.dpToPx(2))
                            }
                        }
                    }
                }
            }
        }

        // An incoming path is treated as an unblurred gallery image whose original is itself.
        arguments?.getString("DATA")?.let {path ->
            LauncherUtils.loadImageCached(binding.ivBg, path, UiUtils.dpToPx(2))
            imagePath = path
            setBackground(GalleryWallpaper(path, path, false))
        }

        // The banner view replaces anything already in frBanner.
        Haki.createPlacement("scHomeScreen_INLINE_Bottom").banner(
            collapsible = BannerCollapsible.Position.BOTTOM
        ).getView(requireActivity()).also { view ->
            binding.frBanner.removeAllViews()
            binding.frBanner.addView(view)
        }

    }

    /**
     * Picker callback; handled the same way as the "SET_BACKGROUND" result.
     */
    override fun onImageSelected(path: String?) {
        if(path != null){
            imagePath = path
            LauncherUtils.loadImageCached(binding.ivBg, path, UiUtils.dpToPx(2))
            setBackground(GalleryWallpaper(path, path, false))
        }
    }

    /**
     * Resets every selector to its unselected state first, then highlights only the one for the
     * new value, so earlier highlights never remain.
     */
    fun setBackground(value: WallpaperBackground){
        this.background = value
        binding.ivBlur.setImageResource(R.drawable.ic_blur)
        UiUtils.hide(binding.ivGallery)
        UiUtils.hide(binding.ivGalleryAdd)
        UiUtils.show(binding.ivGalleryEmpty)
        binding.ivBorderGallery.setImageResource(R.drawable.border_circle_unselect)
        binding.ivBorderColor.setImageResource(R.drawable.border_circle_unselect)
        binding.ivBorderGradient.setImageResource(R.drawable.border_circle_unselect)
        // The branches re-cast into locals because background is a mutable property and cannot be
        // smart-cast.
        when (background){
            is GalleryWallpaper -> {
                val background = background as GalleryWallpaper
                UiUtils.show(binding.ivGallery)
                UiUtils.show(binding.ivGalleryAdd)
                UiUtils.hide(binding.ivGalleryEmpty)
                // The thumbnail uses originalPath, so it shows the unblurred image even when blur
                // is on.
                LauncherUtils.loadImageCached(binding.ivGallery, background.originalPath, UiUtils.dpToPx(2))
                binding.ivBorderGallery.setImageResource(R.drawable.border_circle_select)
                binding.ivBlur.setImageResource(if(background.blur) R.drawable.ic_blur_enable else R.drawable.ic_blur)
            }
            is SolidColor -> {
                val background = background as SolidColor
                binding.ivBorderColor.setImageResource(R.drawable.border_circle_select)
                binding.ivColor.setBackgroundColor(background.color)
            }
            is GradientColor -> {
                val background = background as GradientColor
                binding.ivBorderGradient.setImageResource(R.drawable.border_circle_select)
                // The gradient swatch is filled with the end color only.
                binding.ivGradient.setBackgroundColor(background.endColor)

            }
        }
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
