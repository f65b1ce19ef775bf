/*
 * The constructor's flagRes is exposed as icon. @JvmField makes each property a plain public Java
 * field, and isSelected starts false.
 */
package model

/**
 * A language row the adapter binds: its flag (icon), country name and locale tag; isSelected is
 * set on each bind.
 */
class LanguageItem(
    flagRes: Int,
    @JvmField val name: String,
    @JvmField val nativeName: String,
    @JvmField val code: String,
) {
    @JvmField
    val icon: Int = flagRes

    @JvmField
    var isSelected: Boolean = false
}
