/*
 * Builds a screen that shows the stored ad activation settings. The activation object is read once
 * when the fragment object is built. onCreateView inflates the layout and wraps its views in a
 * MultiLayoutBinding. It then renders the remote config string as indented, highlighted JSON in a
 * WebView and fills the container with a version row and one switch per flag. The binding exists
 * only between onCreateView and onDestroyView, and every binding!! use in this class happens
 * inside onCreateView.
 */
package app.adsettings

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.RemoteConfigs
import app.binding.MultiLayoutBinding
import com.google.android.material.switchmaterial.SwitchMaterial
import dev.norletor.haki.Haki
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.controller.dto.AdManagerActivate
import dev.norletor.haki.entry.HakiPreferences
import ios.launcher.launcherios.iphone.R
import org.json.JSONObject

class AdActivateFragment : Fragment() {
    /**
     * Read once, when the fragment object is constructed. The `as` cast throws if the stored value
     * is not an AdManagerActivate. The switches below show this value, not anything stored after
     * construction.
     */
    val activateConfig: AdManagerActivate

    init {
        activateConfig = HakiPreferences.adsActivate.value as AdManagerActivate
    }

    /**
     * Non-null only while the view exists: set in onCreateView and cleared in onDestroyView.
     */
    var binding: MultiLayoutBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_haki_ads_activate, container, false)
        // findChildViewById returns null when the layout lacks the ID. The thrown exception names
        // the missing resource, so a layout mismatch fails during inflation rather than at a later
        // cast.
        val container = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.settingContainer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.settingContainer)
            )
        val text = ViewBindings.findChildViewById<WebView>(rootView, R.id.tvMediation)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvMediation)
            )

        // The code below relies on this argument order: firstView is the settings container and
        // secondView is the WebView.
        binding = MultiLayoutBinding(rootView as NestedScrollView, container, text, 2)
        val config = RemoteConfigs
            .fetchString(HakiPreferences.adsActivate.key)
        // An empty remote string skips this whole block and leaves the WebView blank. A non-empty
        // string that is not a JSON object makes the JSONObject constructor throw JSONException.
        if (config.length > 0) {
            val jsonObject = JSONObject(
                config
            )
            // Re-serializes with a two-space indent, so {"a":1} becomes three lines, with "a":1
            // indented by two spaces.
            val configString = jsonObject.toString(2)
            val webView: WebView = binding!!.secondView as WebView
            // The JSON text is HTML-escaped before insertion, so quotes, < and & inside values
            // stay as text in the code block. The page loads a highlighter stylesheet and script
            // and runs highlightAll over that block.
            val html = """
                    <html>
                    <head>
                        <link rel="stylesheet" href="https://cdnjs.cloudflare.com/ajax/libs/highlight.js/11.9.0/styles/default.min.css">
                        <script src="https://cdnjs.cloudflare.com/ajax/libs/highlight.js/11.9.0/highlight.min.js"></script>
                         <style>
                            body {
                                background-color: #FFF8F8;
                            }
                         </style>
                        <script>hljs.highlightAll();</script>
                        
                    </head>
                    <body style="">
                        <pre><code class="language-json">${TextUtils.htmlEncode(configString)}</code></pre>
                    </body>
                    </html>
                """.trimIndent()
            webView.setVerticalScrollBarEnabled(true)
            webView.setHorizontalScrollBarEnabled(true)
            // The page's highlighting runs in script, which a WebView does not execute unless
            // JavaScript is enabled.
            webView.settings.javaScriptEnabled = true
            // The page is passed in as data, with empty base and history URLs, rather than fetched
            // from an address.
            webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "")
        }
        // Rows are appended in a fixed order. First comes the current version, then the master
        // switch from enable, then one switch per ad type, titled with the AdType name and checked
        // from the config field of the same name.
        with(binding!!.firstView as LinearLayout) {
            addView(SettingItemView(requireContext()).apply {
                this.setTitle("Phiên bản hiện tại")
                this.setAction(TextView(this.context).apply {
                    this.text = Haki.version
                })
            })
            addView(SettingItemView(requireContext()).apply {
                this.setTitle("Bật quảng cáo (toàn bộ)")
                this.setAction(SwitchMaterial(this.context, null).apply {
                    isChecked = activateConfig.enable

                })
            })
            addView(SettingItemView(requireContext()).apply {
                this.setTitle(AdType.INTERSTITIAL.toString())
                this.setAction(SwitchMaterial(this.context, null).apply {
                    isChecked = activateConfig.INTERSTITIAL

                })
            })
            addView(SettingItemView(requireContext()).apply {
                this.setTitle(AdType.APP_OPEN.toString())
                this.setAction(SwitchMaterial(this.context, null).apply {
                    isChecked = activateConfig.APP_OPEN

                })
            })
            addView(SettingItemView(requireContext()).apply {
                this.setTitle(AdType.REWARDED.toString())
                this.setAction(SwitchMaterial(this.context, null).apply {
                    isChecked = activateConfig.REWARDED

                })
            })
            addView(SettingItemView(requireContext()).apply {
                this.setTitle(AdType.REWARDED_INTERSTITIAL.toString())
                this.setAction(SwitchMaterial(this.context, null).apply {
                    isChecked = activateConfig.REWARDED_INTERSTITIAL

                })
            })
            addView(SettingItemView(requireContext()).apply {
                this.setTitle(AdType.BANNER.toString())
                this.setAction(SwitchMaterial(this.context, null).apply {
                    isChecked = activateConfig.BANNER

                })
            })
            addView(SettingItemView(requireContext()).apply {
                this.setTitle(AdType.BANNER_COLLAPSIBLE.toString())
                this.setAction(SwitchMaterial(this.context, null).apply {
                    isChecked = activateConfig.BANNER_COLLAPSIBLE

                })
            })
            addView(SettingItemView(requireContext()).apply {
                this.setTitle(AdType.NATIVE.toString())
                this.setAction(SwitchMaterial(this.context, null).apply {
                    isChecked = activateConfig.NATIVE

                })
            })
        }

        return binding!!.rootView as NestedScrollView
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed hierarchy is not reachable from the fragment.
        // A later onCreateView builds a fresh binding and reuses the same activateConfig.
        binding = null

    }

}
