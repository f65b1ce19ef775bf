/*
 * Builds a screen describing the ad configuration. It shows the remote config string as
 * highlighted JSON in a WebView, adds a mediation row to the settings container, and lists the
 * placements in a RecyclerView through PlacementAdapter. The stored config object is captured once
 * at construction, while the JSON text is fetched from RemoteConfigs on every onCreateView. The
 * CustomWidgetBinding exists only between onCreateView and onDestroyView.
 */
package app.adsettings

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.RemoteConfigs
import app.binding.CustomWidgetBinding
import com.google.android.material.chip.Chip
import dev.norletor.haki.controller.dto.AdManagerConfig
import dev.norletor.haki.entry.HakiPreferences
import ios.launcher.launcherios.iphone.R
import org.json.JSONObject

class AdGroupFragment : Fragment() {
    var binding: CustomWidgetBinding? = null
    /**
     * Captured when the fragment object is built. The `as` cast throws if the stored value is not
     * an AdManagerConfig.
     */
    val adConfig: AdManagerConfig

    init {
        adConfig = HakiPreferences.adsConfig.value as AdManagerConfig
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val rootView = inflater.inflate(R.layout.fragment_haki_ads_group, container, false)
        val recyclerView =
            ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.placementRecyclerView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(R.id.placementRecyclerView)
                )
        val linearLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.settingContainer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.settingContainer)
            )
        val text = ViewBindings.findChildViewById<WebView>(rootView, R.id.tvMediation)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvMediation)
            )

        // The casts below define the slots: background holds the RecyclerView, container the
        // settings LinearLayout, and customText the WebView. The field names do not match these
        // view kinds, so go by the casts.
        binding = CustomWidgetBinding(
            rootView as NestedScrollView, recyclerView, linearLayout, text, 4
        )
        val config = RemoteConfigs
            .fetchString(HakiPreferences.adsConfig.key)

        // Shown as-is when the remote string is empty, so the WebView always receives a page here.
        // A non-empty string that is not a JSON object makes JSONObject throw JSONException.
        var configString = "Not Found!"
        if (config.length > 0) {
            val jsonObject = JSONObject(
                config
            )
            configString = jsonObject.toString(2)
        }

        val webView: WebView = binding!!.customText as WebView
        // Either the JSON or the placeholder is HTML-escaped before insertion, so its characters
        // cannot become markup. JavaScript is enabled below because highlighting runs in the
        // page's script.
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
                    <body>
                        <pre><code class="language-json">${TextUtils.htmlEncode(configString)}</code></pre>
                    </body>
                    </html>
                """.trimIndent()
        webView.setVerticalScrollBarEnabled(true)
        webView.setHorizontalScrollBarEnabled(true)
        webView.settings.javaScriptEnabled = true
        webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "")

        val container = binding!!.container as LinearLayout
        val item = SettingItemView(requireContext()).apply {
            this.setTitle("Mediation")
            this.setAction(Chip(this.context, null).apply {
                this.text = adConfig.mediation.toString()
            })
        }
        container.addView(item)
        // A null placements list becomes an empty one, so the RecyclerView shows no rows instead
        // of failing.
        val adapter = PlacementAdapter(adConfig.placements ?: emptyList())
        val view = binding!!.background as RecyclerView
        // A RecyclerView lays out no items without a layout manager, so one is set before the
        // adapter is attached.
        view.layoutManager = LinearLayoutManager(context ?: requireContext())
        adapter.notifyDataSetChanged()
        view.adapter = adapter
        return binding!!.rootView as NestedScrollView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references. The adConfig captured at construction is kept and reused
        // by the next onCreateView.
        binding = null
    }

}
