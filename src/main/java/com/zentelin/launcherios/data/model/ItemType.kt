/*
 * Distinguishes the three kinds of home-screen items.
 */
package com.zentelin.launcherios.data.model

enum class ItemType {
    APPLICATION,
    WIDGET,
    FOLDER
}
