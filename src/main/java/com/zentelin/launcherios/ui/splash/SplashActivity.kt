/*
 * Control passes in one chain. The callback of askToShow calls appOpenManager.controller.show2,
 * and the callback of show2 calls openMain. A missing initializer skips straight to openMain.
 * handedOn makes openMain act at most once per activity instance.
 */
package com.zentelin.launcherios.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zentelin.launcherios.startup.AppPreferences
import com.zentelin.launcherios.startup.AppSettings
import com.zentelin.launcherios.ui.MainActivity
import dev.norletor.haki.Haki
import ios.launcher.launcherios.iphone.R

/**
 * The launcher entry. HakiOS registers it with the SDK initializer and the app-open manager, so
 * both leave their work to it: it gathers consent and starts the ads SDK, shows the app-open ad,
 * then hands on to MainActivity. On the first run MainActivity gets "key_splash_to_language", so
 * the language picker leads on to onboarding.
 */
class SplashActivity : AppCompatActivity() {
    private var handedOn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val initializer = Haki.getAdManager().sdkInitializer
        if (initializer == null) {
            openMain()
            return
        }
        initializer.askToShow(this) {
            // The callback may arrive after the activity has begun finishing. In that case no ad
            // is shown and openMain is not called from here.
            if (!isFinishing) {
                Haki.getAdManager().appOpenManager.controller.show2(this) { openMain() }
            }
        }
    }

    private fun openMain() {
        // The ad's callback and the missing initializer both lead here; only the first counts.
        if (handedOn) return
        handedOn = true
        // The == true test treats a null stored preference as not hidden. So firstRun is true only
        // when neither the local setting nor the preference hides onboarding.
        val firstRun = !(AppSettings.hideOnboardingLocal || AppPreferences.instance.isHideOnboarding == true)
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("key_splash_to_language", firstRun)
        startActivity(intent)
        finish()
    }
}
