/*
 * Fetches the image at url with a fresh OkHttpClient, decodes it into a Bitmap and saves it as a
 * PNG file named fileName in the app's private files directory. execute returns true only when the
 * response is successful, has a body that decodes, and the file write finishes. Any other path,
 * including an IOException from the call or the write, ends in false.
 */
package com.zentelin.launcherios.ui.wallpaper

import android.content.Context
import android.graphics.BitmapFactory
import java.io.IOException
import java.io.InputStream
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class DownloadImageCoroutine(
    private val url: String,
    private val viewModel: WallpaperViewModel,
    private val context: Context,
    private val fileName: String
) {

    suspend fun execute(): Boolean {
        val client = OkHttpClient()
        val request = Request.Builder().url(url).build()

        return try {
            val response: Response = client.newCall(request).execute()
            if (response.isSuccessful) {
                val inputStream: InputStream = response.body?.byteStream() ?: return false
                // decodeStream returns null for data it cannot decode, which gives false.
                val bitmap = BitmapFactory.decodeStream(inputStream) ?: return false

                try {
                    // FileOutputStream truncates an existing file, so a second download with the
                    // same fileName replaces the first.
                    val file = java.io.File(context.filesDir, fileName)

                    val fos = java.io.FileOutputStream(file)
                    // PNG is lossless, so the quality argument 100 does not change the output.
                    bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, fos)
                    fos.flush()
                    fos.close()
                    true
                } catch (e: IOException) {
                    e.printStackTrace()
                    false
                }
            } else {
                false
            }
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }
}
