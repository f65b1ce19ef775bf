package com.zentelin.launcherios.ui.premium

import android.app.Activity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// PremiumFragment's calls on its view model; each runs its billing step in viewModelScope.

fun PremiumViewModel.getProduct() {
    viewModelScope.launch { getProduct(this@getProduct) }
}

fun PremiumViewModel.checkHasTrial() {
    viewModelScope.launch { checkHasTrial(this@checkHasTrial) }
}

fun PremiumViewModel.purchase(activity: Activity) {
    viewModelScope.launch { purchase(this@purchase, activity) }
}
