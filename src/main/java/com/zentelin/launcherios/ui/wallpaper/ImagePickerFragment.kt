/*
 * Gives wallpaper screens a shared way to let the user pick an image from the gallery and then
 * crop it. Four activity-result launchers are created as property initializers. Each routes its
 * result to a WallpaperResultCallback built with this fragment and a distinct integer code, so the
 * callback can tell which flow finished. pickImage uses the system photo picker on Android 11 and
 * above. On older versions it first checks storage permissions and counts refusals in stored
 * settings. cropImage is a separate step that hands a chosen Uri to UCrop, and subclasses supply
 * onImageSelected for a chosen path.
 */
package com.zentelin.launcherios.ui.wallpaper

import com.zentelin.launcherios.utils.getGalleryRequestCount
import com.zentelin.launcherios.utils.saveGalleryRequestCount
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.zentelin.launcherios.ui.HomeViewModel
import com.zentelin.launcherios.ui.base.BaseMvmFragment
import com.yalantis.ucrop.UCrop
import java.io.File

abstract class ImagePickerFragment<T : ViewBinding> : BaseMvmFragment<T, HomeViewModel>() {

    val permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    companion object {
        const val REQUEST_NONE = 0
    }

    /**
     * registerForActivityResult has to run before the fragment is created, and holding the
     * launchers in property initializers makes that happen at construction.
     */
    val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        WallpaperResultCallback(this, REQUEST_NONE)
    )

    val settingsLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            WallpaperResultCallback(this, 1)
        )

    val cropLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            WallpaperResultCallback(this, 2)
        )

    val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            WallpaperResultCallback(this, 3)
        )

    abstract fun onImageSelected(imagePath: String?)

    fun pickImage() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Check and request permissions for older devices
            permissions.forEach {
                // When activity is null the let yields null, which never equals
                // PERMISSION_GRANTED, so a detached fragment counts as missing the permission.
                if (activity?.let { it1 -> ContextCompat.checkSelfPermission(it1, it) } != PackageManager.PERMISSION_GRANTED) {
                    val context = requireContext()
                    saveGalleryRequestCount(
                        context.getGalleryRequestCount() + 1, context
                    )
                    // The count is bumped before the test. Starting from 0, the first two misses
                    // store 1 and 2 and re-request permissions, while the third stores 3 and opens
                    // this app's system settings page instead.
                    if (context.getGalleryRequestCount() > 2) {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = Uri.fromParts("package", activity?.packageName, null)
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        startActivity(intent)
                        return
                    } else {
                        return permissionLauncher.launch(
                            permissions
                        )
                    }
                }
            }
            // Reached only when every permission is granted, because the return statements above
            // leave pickImage at the first missing one.
            val galleryIntent = Intent()
            galleryIntent.type = "image/*"
            galleryIntent.action = Intent.ACTION_GET_CONTENT
            settingsLauncher.launch(
                galleryIntent
            )
        } else {
            val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            pickImageLauncher.launch(request)
        }
    }

    fun cropImage(uri: Uri) {
        // Screen size caps the crop output; 1080 and 720 are used only when the fragment has no
        // context.
        val height = context?.resources?.displayMetrics?.heightPixels ?: 1080
        val width = context?.resources?.displayMetrics?.widthPixels ?: 720

        activity?.let {
            val path = File(Environment.getExternalStorageDirectory(), "DCIM/iosLauncher")

            if (!path.exists()) {
                path.mkdirs() // create folder if not exist
            }
            // A millisecond timestamp names each crop output, so repeated crops write separate
            // files into the folder.
            val file = File(path, "${System.currentTimeMillis()}.jpg")

            val outputUri = Uri.fromFile(file) // set output, outside storage
            val options = UCrop.Options()
            val crop = UCrop.of(uri, outputUri)
            crop.withAspectRatio(9.0f, 18.0f)
            crop.withMaxResultSize(width, height)
            crop.withOptions(options)

            cropLauncher.launch(
                crop.getIntent(it)
            )
        }
    }
}
