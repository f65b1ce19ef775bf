/*
 * Marker interface that HiltBaseFragment casts its generated component to.
 */
package com.zentelin.launcherios.ui.premium;

public abstract interface GeneratedComponentEntryPoint {
}
