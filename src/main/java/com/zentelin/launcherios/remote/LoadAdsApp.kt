/*
 * Builds the promoted apps list from the JSON in AppSettings.adsApp. The weather app always comes
 * first, and it is returned alone when the setting is disabled or cannot be parsed.
 */
package com.zentelin.launcherios.remote

import android.content.Context

import com.google.gson.Gson
import com.zentelin.launcherios.data.model.ItemApplication
import com.zentelin.launcherios.itemapp.ConstantAdsApp
import com.zentelin.launcherios.startup.AppSettings

object LoadAdsApp {

    fun get(context: Context): List<ItemApplication> {
        // The empty pkg is replaced by WEATHER_APP's pkgDefault; its id is in the enum, so the !!
        // holds.
        val appDefault: ItemApplication = AdsAppRemote(
            ConstantAdsApp.WEATHER_APP.id,"Weather", ""
        ).toItemApplication(context)!!
        try {
            val model: AdsAppConfig = Gson().fromJson(AppSettings.adsApp, AdsAppConfig::class.java)
            if (!model.enable) {
                return listOf(appDefault)
            }
            val apps = mutableListOf<ItemApplication>()
            for (app in model.apps) {
                // Entries whose id matches no ConstantAdsApp are skipped.
                val appItem = app.toItemApplication(context) ?: continue
                apps.add(appItem)
            }

            val list = apps.toMutableList()
            // For example, two valid remote apps give three items, with weather at index 0.
            list.add(0, appDefault)
            return list
        } catch (e: Exception){
            return listOf(appDefault)
        }
    }
}
