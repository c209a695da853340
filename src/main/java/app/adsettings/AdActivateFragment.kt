/*
 * Shows the ad activation settings. The stored activation config is read once, when the fragment
 * is constructed. onCreateView then fetches the raw remote-config string under the same key and
 * shows it as pretty-printed, highlighted JSON in a WebView. It also appends rows to the settings
 * container: the SDK label, a master switch, and one switch per ad type, each checked from the
 * stored config. The binding exists only between onCreateView and onDestroyView, so the binding!!
 * accesses are valid only inside that window.
 */
package app.adsettings

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.android.material.switchmaterial.SwitchMaterial

import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.controller.dto.AdManagerActivate

import org.json.JSONObject

import app.ads.settings.AppPreferences
import tracking.Result
import databinding.AdActivateBinding
import haki.tracker.AdsSdk

class AdActivateFragment : Fragment() {
    /**
     * Set to null in onDestroyView so the fragment does not keep the destroyed view hierarchy
     * alive; a fresh binding is inflated if the view is recreated.
     */
    private var binding: AdActivateBinding? = null
    /**
     * This is a snapshot taken at construction, so the switches show the stored config as it was
     * then, not any later change made while this fragment instance lives.
     */
    private val activateConfig: AdManagerActivate = AppPreferences.remoteAdsActivate.get()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AdActivateBinding.inflate(inflater, container, false)

        // This is the raw remote value for the same key the stored config uses. When it is empty,
        // the whole JSON block is skipped and the WebView is left unloaded.
        val setting = Result.RemoteConfigReader.fetchRemoteValue(AppPreferences.remoteAdsActivate.key)
        if(setting.isNotEmpty()) {
            binding!!.tvMediation.apply {
                // The value is parsed and re-serialized with 2-space indentation, then
                // HTML-escaped so characters such as < or & display literally. A non-empty value
                // that is not a JSON object makes the JSONObject constructor throw. highlight.js,
                // loaded from the CDN, colors the code block.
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
                        <pre><code class="language-json">${TextUtils.htmlEncode(JSONObject(setting).toString(2))}</code></pre>
                    </body>
                    </html>
                """.trimIndent()
                // This is required for the inline hljs.highlightAll() call; without it the JSON
                // would still appear, but uncolored.
                this.settings.javaScriptEnabled = true
                isVerticalScrollBarEnabled = true
                isHorizontalScrollBarEnabled = true
                this.loadDataWithBaseURL("", html, "text/html", "UTF-8", "")
            }
        }

        // Rows appear in the order they are added here: the SDK label first, then the master
        // switch, then the ad types.
        binding!!.settingContainer.apply container@{
            SettingItemView(requireContext()).apply {
                setTitle("Phiên bản hiện tại")
                // The version row only displays text, so it uses a plain TextView rather than a
                // switch.
                setAction(TextView(context).apply {
                    text = AdsSdk.instance.label
                })
                this@container.addView(this)
            }

            SettingItemView(requireContext()).apply {
                setTitle("Bật quảng cáo (toàn bộ)")
                // This is the master flag. Each per-type switch below is checked from its own
                // field, independent of this one.
                setAction(SwitchMaterial(context).apply {
                    isChecked = activateConfig.enable
                })
                this@container.addView(this)
            }

            SettingItemView(requireContext()).apply {
                setTitle(AdType.INTERSTITIAL.toString())
                setAction(SwitchMaterial(context).apply {
                    isChecked = activateConfig.INTERSTITIAL
                })
                this@container.addView(this)
            }

            SettingItemView(requireContext()).apply {
                setTitle(AdType.APP_OPEN.toString())
                setAction(SwitchMaterial(context).apply {
                    isChecked = activateConfig.APP_OPEN
                })
                this@container.addView(this)
            }

            SettingItemView(requireContext()).apply {
                setTitle(AdType.REWARDED.toString())
                setAction(SwitchMaterial(context).apply {
                    isChecked = activateConfig.REWARDED
                })
                this@container.addView(this)
            }

            SettingItemView(requireContext()).apply {
                setTitle(AdType.REWARDED_INTERSTITIAL.toString())
                setAction(SwitchMaterial(context).apply {
                    isChecked = activateConfig.REWARDED_INTERSTITIAL
                })
                this@container.addView(this)
            }

            SettingItemView(requireContext()).apply {
                setTitle(AdType.BANNER.toString())
                setAction(SwitchMaterial(context).apply {
                    isChecked = activateConfig.BANNER
                })

                this@container.addView(this)
            }
            SettingItemView(requireContext()).apply {
                setTitle(AdType.BANNER_COLLAPSIBLE.toString())
                setAction(SwitchMaterial(context).apply {
                    isChecked = activateConfig.BANNER_COLLAPSIBLE
                })
                this@container.addView(this)
            }

            SettingItemView(requireContext()).apply {
                setTitle(AdType.NATIVE.toString())
                setAction(SwitchMaterial(context).apply {
                    isChecked = activateConfig.NATIVE
                })
                this@container.addView(this)
            }
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
