/*
 * Shows a fixed list of languages in a RecyclerView, with the locale code stored in shared
 * preferences handed to the adapter as the current one. On Save, the code of each selected item is
 * written back to preferences and applied as the app locale through AppCompatDelegate. The boolean
 * argument "key_splash_to_language" picks one of two paths: when it is true, the title's compound
 * drawables are cleared and Save goes on to onboarding; otherwise the title's left margin is
 * zeroed and Save pops the back stack. The preference file name and key are repeated literally in
 * each read and write, so they must match everywhere.
 */
package com.zentelin.launcherios.ui.language

import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.binding.FragmentLanguageBinding
import model.LanguageEntry
import model.LanguageItem
import com.zentelin.launcherios.ui.HomeViewModel
import com.zentelin.launcherios.ui.base.BaseMvmFragment
import com.zentelin.launcherios.ui.language.adapter.LanguageAdapter
import com.zentelin.launcherios.ui.utils.setDebouncedClickListener
import ios.launcher.launcherios.iphone.R
import kotlinx.coroutines.launch

class LanguageFm : BaseMvmFragment<FragmentLanguageBinding, HomeViewModel>() {
    companion object{
        const val INITIAL_INDEX = 0
    }
    /**
     * Null when the fragment has no arguments bundle; every check uses == true, so null takes the
     * same path as false.
     */
    private val isSplash :Boolean? by lazy {
        arguments?.getBoolean("key_splash_to_language")
    }
    /**
     * A field rather than view state, so the adapter outlives a destroyed view and is refilled on
     * the next bind.
     */
    private val adapter = LanguageAdapter()

    override fun getBindingInflater() = FragmentLanguageBinding::inflate

    /**
     * Scoped to the host activity, so any fragment asking for it through activityViewModels in
     * that activity gets the same instance.
     */
    private val viewModel: HomeViewModel by activityViewModels()

    override fun onViewBound() {
        if (isSplash == true) {
            binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            // The safe cast leaves p null when the title is not inside a ConstraintLayout, so the
            // margin change is then skipped.
            val p = binding.tvTitle.layoutParams as? ConstraintLayout.LayoutParams
            p?.leftMargin = 0
            // Assigning the params again requests a new layout so the changed margin takes effect.
            binding.tvTitle.layoutParams = binding.tvTitle.layoutParams
        }
        binding.tvTitle.setDebouncedClickListener {
            findNavController().popBackStack()
        }
        // Falls back to "en" when nothing is stored; context!! throws if the fragment is not
        // attached.
        val currentLanguage = context!!.getSharedPreferences("sharedpreferences", 0).getString("getLanguageLocale", "en")!!

        adapter.currentLanguage = currentLanguage
        // Several rows share a code: "es" appears three times, and "pt", "ar" and "fil" twice
        // each. Choosing Mexico, for example, saves "es", exactly as Spain does.
        val list = listOf(
            LanguageEntry(R.drawable.flag_united_kingdom, "United Kingdom", "English", "en"),
            LanguageEntry(R.drawable.flag_vietnam, "Vietnam", "Tiếng Việt", "vi"),
            LanguageEntry(R.drawable.flag_india, "India", "हिन्दी", "hi"),
            LanguageEntry(R.drawable.flag_united_arab_emirates, "United Arab Emirates", "العربية", "ar"),
            LanguageEntry(R.drawable.flag_spain, "Spain", "Español", "es"),
            LanguageEntry(R.drawable.flag_indonesia, "Indonesia", "Bahasa Indonesia", "id"),
            LanguageEntry(R.drawable.flag_italia, "Italia", "Italiano", "it"),
            LanguageEntry(R.drawable.flag_japan, "Japan", "日本語", "ja"),
            LanguageEntry(R.drawable.flag_korea, "Korea", "한국어", "ko"),
            LanguageEntry(R.drawable.flag_malaysia, "Malaysia", "Bahasa Malaysia", "ms"),
            LanguageEntry(R.drawable.flag_portugal, "Portugal", "Português", "pt"),
            LanguageEntry(R.drawable.flag_russia, "Russia", "Русский", "ru"),
            LanguageEntry(R.drawable.flag_thailand, "Thailand", "ภาษาไทย", "th"),
            LanguageEntry(R.drawable.flag_philippines, "Philippines", "Tagalog", "fil"),
            LanguageEntry(R.drawable.flag_turkey, "Turkey", "Türkçe", "tr"),
            LanguageEntry(R.drawable.flag_ukraine, "Ukraine", "Українська", "uk"),
            LanguageEntry(R.drawable.flag_france, "France", "Français", "fr"),
            LanguageEntry(R.drawable.flag_germany, "Germany", "Deutsch", "de"),
            LanguageEntry(R.drawable.flag_china, "China", "中文", "zh"),
            LanguageEntry(R.drawable.flag_netherlands, "Netherlands", "Nederlands", "nl"),
            LanguageEntry(R.drawable.flag_poland, "Poland", "Polski", "pl"),
            LanguageEntry(R.drawable.flag_sweden, "Sweden", "Svenska", "sv"),
            LanguageEntry(R.drawable.flag_denmark, "Denmark", "Dansk", "da"),
            LanguageEntry(R.drawable.flag_finland, "Finland", "Suomi", "fi"),
            LanguageEntry(R.drawable.flag_bangladesh, "Bangladesh", "বাংলা", "bn"),
            LanguageEntry(R.drawable.flag_india, "India", "मराठी", "mr"),
            LanguageEntry(R.drawable.flag_india, "India", "తెలుగు", "te"),
            LanguageEntry(R.drawable.flag_india, "India", "தமிழ்", "ta"),
            LanguageEntry(R.drawable.flag_pakistan, "Pakistan", "اردو", "ur"),
            LanguageEntry(R.drawable.flag_czech_republic, "Czech Republic", "Čeština", "cs"),
            LanguageEntry(R.drawable.flag_croatia, "Croatia", "Hrvatski", "hr"),
            LanguageEntry(R.drawable.flag_philippines, "Philippines", "Filipino", "fil"),
            LanguageEntry(R.drawable.flag_myanmar, "Myanmar", "မြန်မာ", "my"),
            LanguageEntry(R.drawable.flag_kenya, "Kenya", "Kiswahili", "sw"),
            LanguageEntry(R.drawable.flag_argentina, "Argentina", "Español de Argentina", "es"),
            LanguageEntry(R.drawable.flag_mexico, "Mexico", "Español de México", "es"),
            LanguageEntry(R.drawable.flag_brazil, "Brazil", "Português do Brasil", "pt"),
            LanguageEntry(R.drawable.flag_egypt, "Egypt", "اللغة المصرية", "ar")
        )

        // Clearing first keeps a second bind of the long-lived adapter from duplicating all rows.
        adapter.items.clear()
        adapter.items.addAll(list.map {
            LanguageItem(
                flagRes = it.flagRes,
                name = it.name,
                nativeName = it.nativeName,
                code = it.code
            )
        }.toMutableList())
        // The range runs over the whole new list, and the notify happens before the adapter is
        // attached to the RecyclerView.
        adapter.notifyItemRangeChanged(0, adapter.items.size)
        binding.rvLanguage.adapter = adapter
        binding.tvSave.setDebouncedClickListener {
            // Every item flagged isSelected starts its own coroutine, so the save and navigation
            // steps run once per selected row.
            adapter.items.forEach { data ->
                if (data.isSelected) {
                    // Skipped entirely when the fragment has no view.
                    view?.let {
                        lifecycleScope.launch {
                            // The block runs once the fragment is resumed and is restarted each
                            // time it reaches RESUMED again while the coroutine lives.
                            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                                // Read fresh rather than reusing currentLanguage, so the
                                // comparison sees any value written since the view was bound.
                                val savedLang = context!!.getSharedPreferences("sharedpreferences", 0)
                                    .getString("getLanguageLocale", "en")

                                // Only when the stored code differs from the item's is it
                                // rewritten and the locale reapplied; navigation runs either way.
                                if (data.code != savedLang) {
                                    // apply() updates the in-memory preferences at once and writes
                                    // to disk asynchronously.
                                    context!!.getSharedPreferences("sharedpreferences", 0).edit()
                                        .putString("getLanguageLocale", data.code).apply()

                                    // The stored code, such as "fil", becomes a one-tag
                                    // LocaleListCompat.
                                    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(data.code))
                                }
                                if (isSplash == true) {
                                    findNavController().navigate(R.id.action_language_fragment_to_onboarding_fragment)
                                } else {
                                    findNavController().popBackStack()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
