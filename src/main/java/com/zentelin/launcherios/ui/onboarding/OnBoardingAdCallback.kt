/*
 * Ends onboarding after the interstitial ad finishes, whatever its result.
 */
package com.zentelin.launcherios.ui.onboarding

import com.zentelin.launcherios.startup.AppSettings
import com.zentelin.launcherios.ui.base.navigate2
import dev.norletor.haki.ads.base.AdResult
import ios.launcher.launcherios.iphone.R

internal class OnBoardingAdCallback(
    private val fragment: OnBoardingFragment,
) : (AdResult) -> Unit {
  override fun invoke(p1: AdResult) {
    // The flag is set before navigating, so onboarding is marked done once the home screen opens.
    AppSettings.hideOnboardingLocal = true
    fragment.navigate2(
        R.id.action_onboarding_fragment_to_home_fragment
    )
  }
}
