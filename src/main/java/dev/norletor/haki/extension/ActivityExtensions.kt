package dev.norletor.haki.extension

import android.app.Activity
import common.AdGuards

/** Neither finishing nor destroyed, so a dialog or an ad may still be shown over it. */
fun Activity.isAlive(): Boolean = AdGuards.isActivityAlive(this)
