/*
 * Sets up the process when it starts: it installs an ANR watchdog, initialises Firebase, hands the
 * app preferences to PreferenceStore, copies a bundled wallpaper into app storage once, and then
 * starts ads, billing, activity logging, remote config and analytics. The companion fields
 * appContext and billingClient are lateinit and are assigned in onCreate, so code that reads them
 * before onCreate runs throws. applyRemoteConfig copies three remote values into AppSettings.
 * FetchConfigListener and RemoteConfigUpdateListener receive this app and the config instance.
 * updateAppList rebuilds appEntries from launcher items, keeping only their labels.
 */
package com.zentelin.launcherios.injection

import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView
import applist.AppEntry
import com.github.anrwatchdog.ANRWatchDog
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.zentelin.launcherios.data.model.ItemApplication
import com.zentelin.launcherios.startup.AppSettings
import appupdate.PreferenceStore
import dev.norletor.haki.billing.HakiBillingManager
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyApp : BaseApplication() {
    /**
     * Null until updateAppList first runs. After that the same list object is cleared and
     * refilled, so anyone holding the reference sees the new contents.
     */
    var appEntries: ArrayList<AppEntry>? = null

    companion object {

        lateinit var appContext: Context
        lateinit var billingClient: HakiBillingManager

        /**
         * Callable from Java as a static method. Each call overwrites all three AppSettings
         * values, and a key that is absent remotely yields the Remote Config static default for
         * its type instead of failing.
         */
        @JvmStatic
        fun applyRemoteConfig(config: FirebaseRemoteConfig) {
            val adsTimebaseRemote = config.getLong("ads_timebase")
            val valueAdsApp = config.getString("ads_app")
            val enablePremium = config.getBoolean("is_enable_premium")
            AppSettings.timebase = adsTimebaseRemote
            AppSettings.adsApp = valueAdsApp
            AppSettings.enablePremium = enablePremium
        }
    }

    override fun onCreate() {
        // The watchdog starts before super.onCreate, so a hang during the rest of startup is
        // reported to AnrLogger.
        ANRWatchDog().setANRListener(AnrLogger()).start()
        super.onCreate()

        FirebaseApp.initializeApp(this)

        val sharedPreferences = getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
        sharedPreferences.getBoolean("ena_app_anim", false)
        appContext = applicationContext
        val settings = getSharedPreferences("li_app_preferences", MODE_PRIVATE)
        // PreferenceStore reads li_app_preferences from here on, so any code that uses it must run
        // after onCreate.
        PreferenceStore.preferences = settings
        val file = File(appContext.filesDir, "wallpaper/wallpaper_2.webp")
        // Runs only when the copied wallpaper is missing, which means first launch or after the
        // file was deleted. Once the file exists, neither the copy nor the preference write below
        // happens again.
        if (!file.exists()) {
            try {
                val directory = File(appContext.filesDir, "wallpaper")
                if (!directory.exists()) {
                    directory.mkdirs()
                }
                val imgFile = File(directory, "wallpaper_2.webp")
                if (!imgFile.exists()) {
                    imgFile.createNewFile()
                }
                val myInput: InputStream = appContext.assets.open("wallpaper_2.webp")
                // use closes both streams even when a read or write throws. An IOException is only
                // printed, and urlWallpaperCustom is still stored afterwards.
                myInput.use { input ->
                    val myOutput: OutputStream = FileOutputStream(imgFile)
                    myOutput.use { output ->
                        val buffer = ByteArray(1024)
                        // Copies in 1024-byte chunks until read returns -1 at the end of the
                        // stream.
                        var length = input.read(buffer)
                        while (length != -1) {
                            output.write(buffer, 0, length)
                            length = input.read(buffer)
                        }
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val path: String = File(appContext.filesDir, "wallpaper/wallpaper_2.webp").path
            val sharedPreferences1 =
                appContext.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
            sharedPreferences1.edit().putString("urlWallpaperCustom", path).apply()
        }

        // From API 28, WebView data directories can't be shared between processes, so each process
        // other than the main one gets its own suffix.
        if (Build.VERSION.SDK_INT >= 28) {
            val processName = Application.getProcessName()
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
        // Ad SDK initialisation runs on a Default-dispatcher coroutine so that it stays off the
        // main thread. The scope isn't kept, so the job can't be cancelled.
        CoroutineScope(Dispatchers.Default).launch {
            MobileAds.initialize(
                this@MyApp, AdsInitListener()
            )
        }
        billingClient = HakiBillingManager(this)
        registerActivityLifecycleCallbacks(ActivityLifecycleLogger())

        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Fetches are throttled to one per 3600 seconds. A fetchAndActivate inside that window
        // activates the cached values.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // getInstance returns the same default instance as firebaseRemoteConfig.
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(FetchConfigListener(this, remoteConfig))
        firebaseRemoteConfig.addOnConfigUpdateListener(configUpdateListener)
        // The AppMetrica key is a setting (launcher.appmetrica.api_key); the builder refuses the
        // placeholder, so with no key given analytics is not activated.
        val appMetricaKey = System.getProperty("launcher.appmetrica.api_key", "YOUR_APPMETRICA_API_KEY")
        if (appMetricaKey != "YOUR_APPMETRICA_API_KEY") {
            val config = AppMetricaConfig.newConfigBuilder(appMetricaKey).build()
            AppMetrica.activate(this, config)
        }
    }

    /**
     * Produces one AppEntry per input item in input order, copying only the label. An empty input
     * leaves an empty list, not null.
     */
    fun updateAppList(arrayList: ArrayList<ItemApplication>) {
        if (appEntries == null) {
            appEntries = ArrayList()
        } else appEntries!!.clear()
        for (it in arrayList){
            appEntries!!.add(
                AppEntry().apply {
                    label = it.label
                }
            )
        }
    }


    /**
     * Created while the object is constructed, so it already exists when onCreate registers it for
     * realtime config updates.
     */
    val configUpdateListener: RemoteConfigUpdateListener =
        RemoteConfigUpdateListener(this)

}
