/*
 * Each extension passes the view model itself, plus the Activity for purchase, to the overload of
 * the same name inside the launched block. The coroutine is cancelled with viewModelScope when the
 * view model is cleared.
 */
package com.zentelin.launcherios.ui.premium

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.zentelin.launcherios.utils.launchSafely

// PremiumFragment's calls on its view model; each runs its billing step in viewModelScope, where
// a failed billing step (no store on the device) is logged, as the screen's own collector does.

fun PremiumViewModel.getProduct() {
    viewModelScope.launchSafely { getProduct(this@getProduct) }
}

fun PremiumViewModel.checkHasTrial() {
    viewModelScope.launchSafely { checkHasTrial(this@checkHasTrial) }
}

fun PremiumViewModel.purchase(activity: Activity) {
    viewModelScope.launchSafely { purchase(this@purchase, activity) }
}
