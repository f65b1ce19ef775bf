package model

/**
 * One row of the language list as LanguageFm declares it: flag, country, native name, locale tag.
 */
data class LanguageEntry(
    val flagRes: Int,
    val name: String,
    val nativeName: String,
    val code: String,
)
