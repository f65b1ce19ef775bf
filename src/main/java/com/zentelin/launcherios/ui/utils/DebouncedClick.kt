package com.zentelin.launcherios.ui.utils

import android.view.View

/**
 * Kotlin callers' form of UiUtils.setDebouncedClickListener: clicks at most once every 500 ms.
 */
fun View.setDebouncedClickListener(onClick: () -> Unit) {
    UiUtils.setDebouncedClickListener(this, onClick)
}
