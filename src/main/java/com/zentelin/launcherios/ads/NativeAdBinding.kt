package com.zentelin.launcherios.ads

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import kotlin.jvm.internal.Ref

/**
 * Views and state handed to the native ad callbacks.
 */
class NativeAdBinding(
    val view: View,
    val activity: Activity,
    val container: FrameLayout,
    val adHolder: Ref.ObjectRef<View?>
)
