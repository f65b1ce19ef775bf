/*
 * Carries an inline ad theme as optional strings and applies it to a NativeTemplate, parsing
 * colors with Color.parseColor.
 */
package dev.norletor.haki.controller.dto

import android.graphics.Color
import androidx.annotation.Keep
import dev.norletor.haki.extension.toast
import dev.norletor.haki.Haki
import dev.norletor.haki.ads.inline.NativeTemplate
import timber.log.Timber

@Keep
data class InlineThemeDTO(
    var layout: String? = null,
    var layoutBorderColor: String? = null,
    var buttonColor: String? = null,
    var textColor: String? = null
) {
    fun apply(native: NativeTemplate) {
        // A failed parse skips the later assignments, so a bad buttonColor leaves textColor
        // untouched; the error is logged, and toasted when debug is on.
        runCatching {
            native.layoutId = native.getValidId(layout)
            buttonColor?.let { native.buttonColor = Color.parseColor(it) }
            textColor?.let { native.textColor = Color.parseColor(it) }
        }.onFailure {
            if (Haki.debugEnabled.get()) Haki.getContext().toast(it.toString(), 0)
            Timber.e(it)
        }
    }
}
