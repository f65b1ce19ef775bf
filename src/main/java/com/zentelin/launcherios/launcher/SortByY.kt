/*
 * Sort key giving a launcher item view's y position, used in saveAllPageApps.
 */
package com.zentelin.launcherios.launcher

import app.dragview.LauncherItemView

internal val SORT_BY_Y = { it: LauncherItemView -> it.y }
