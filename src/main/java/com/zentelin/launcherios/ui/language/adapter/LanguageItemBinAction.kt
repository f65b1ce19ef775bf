/*
 * Clicking a language row makes its code current and refreshes the adapter, unless that language
 * is already selected.
 */
package com.zentelin.launcherios.ui.language.adapter

import model.LanguageItem

internal class LanguageItemBinAction(
    private val adapter: LanguageAdapter,
    private val item: LanguageItem,
) : () -> Unit {

    override fun invoke() {
        if (adapter.currentLanguage != item.code) {
            adapter.currentLanguage = item.code
            // Every row is redrawn because the previously selected row must lose its mark.
            adapter.notifyDataSetChanged()
        }
    }
}
