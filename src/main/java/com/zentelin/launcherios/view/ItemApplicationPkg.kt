/*
 * Holds a property reference to ItemApplication.pkg, callable as a getter.
 */
package com.zentelin.launcherios.view

import com.zentelin.launcherios.data.model.ItemApplication

internal val ItemApplicationPkg = ItemApplication::pkg
