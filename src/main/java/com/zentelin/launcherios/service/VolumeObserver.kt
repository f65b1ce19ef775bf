/*
 * Pushes the current music-stream volume into the control center view each time observed content
 * changes, using an AudioManager fetched once from the service's application context.
 */
package com.zentelin.launcherios.service

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager

class VolumeObserver(val service: ServiceControl) : ContentObserver(null) {

  val audioManager: AudioManager =
    service.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

  override fun deliverSelfNotifications(): Boolean {
    return false
  }

  override fun onChange(selfChange: Boolean) {
    val volume = if (audioManager != null) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) else null
    val manager = service.controlCenterManager
    // When the manager or its view is null, the reading is dropped and not kept for later.
    if (manager != null && volume != null && manager != null && manager.controlCenterView != null) {
      manager.controlCenterView!!.setVolumeLevel(volume)
    }
  }
}
