/*
 * Sort key giving a launcher item view's x position, used in saveAllPageApps.
 */
package com.zentelin.launcherios.launcher

import app.dragview.LauncherItemView

internal val SORT_BY_X = { it: LauncherItemView -> it.x }
