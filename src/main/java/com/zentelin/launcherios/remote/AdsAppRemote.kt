/*
 * Turns one remotely listed promoted app into a launcher ItemApplication, using the matching
 * ConstantAdsApp entry for its icon and category.
 */
package com.zentelin.launcherios.remote

import android.annotation.SuppressLint
import android.content.Context

import com.zentelin.launcherios.data.model.ItemApplication
import com.zentelin.launcherios.itemapp.ConstantAdsApp
import com.zentelin.launcherios.utils.IconUtils

data class AdsAppRemote(val id: Int, val name: String, val pkg: String) {

    @SuppressLint("UseCompatLoadingForDrawables")
    fun toItemApplication(context: Context): ItemApplication? {
        // An id with no ConstantAdsApp entry, such as 5, gives null.
        val adsApp: ConstantAdsApp = ConstantAdsApp.entries.find { value -> value.id == id } ?: return null
        val file = IconUtils.saveIconToFile(context, context.resources.getDrawable(adsApp.image), pkg)
        // A failed icon save leaves an empty path, and a set pkgDefault replaces pkg.
        return ItemApplication(
            file?.absolutePath ?: "",
            name,
            adsApp.pkgDefault ?: pkg,
            adsApp.category, true
        )
    }
}
