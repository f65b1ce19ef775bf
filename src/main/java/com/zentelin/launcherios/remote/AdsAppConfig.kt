/*
 * Gson shape of the remote setting: an on/off switch and the promoted apps list.
 */
package com.zentelin.launcherios.remote

data class AdsAppConfig(val enable: Boolean = false, val apps: List<AdsAppRemote> = emptyList())
