/*
 * Shows the ad group config. The raw remote-config string is pretty-printed as highlighted JSON in
 * a WebView, the mediation value is shown on a chip, and the placements are listed below. The
 * stored config is read once at fragment construction, while the raw string is fetched in
 * onCreateView; both use the remoteAdsConfig key. PlacementAdapter turns the placement list into
 * one PlacementItemView row per entry.
 */
package app.adsettings

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip

import dev.norletor.haki.controller.dto.AdManagerConfig
import dev.norletor.haki.controller.dto.PlacementConfig

import org.json.JSONObject

import app.ads.settings.AppPreferences
import tracking.Result
import databinding.AdGroupBinding

class AdGroupFragment : Fragment() {
    private var binding: AdGroupBinding? = null
    /**
     * This snapshot is taken at construction; the chip and the placement list reflect it, not
     * later updates.
     */
    private val groupConfig: AdManagerConfig = AppPreferences.remoteAdsConfig.get()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AdGroupBinding.inflate(inflater, container, false)
        val setting = Result.RemoteConfigReader.fetchRemoteValue(AppPreferences.remoteAdsConfig.key)
        // The WebView is always loaded here: an empty remote value shows the literal text Not
        // Found!. A non-empty value that is not a JSON object makes JSONObject throw.
        val json = if(setting.isNotEmpty()) JSONObject(setting).toString(2) else "Not Found!"
        binding!!.tvMediation.apply {
            // The JSON text is HTML-escaped before insertion, so characters such as < or & inside
            // values cannot turn into markup.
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
                        <pre><code class="language-json">${TextUtils.htmlEncode(json)}</code></pre>
                    </body>
                    </html>
                """.trimIndent()
            this.settings.javaScriptEnabled = true
            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = true
            this.loadDataWithBaseURL("", html, "text/html", "UTF-8", "")
        }


        binding!!.settingContainer.apply container@{
            SettingItemView(requireContext()).apply {
                setTitle("Mediation")
                setAction(Chip(context).apply {
                    text = groupConfig.mediation.toString()
                })
                this@container.addView(this)
            }
        }

        binding!!.placementRecyclerView.apply {
            // A null placements list becomes an empty list, so the adapter reports zero rows
            // instead of failing.
            val mAdapter = PlacementAdapter(groupConfig.placements ?: listOf())
            layoutManager = LinearLayoutManager(this@AdGroupFragment.context ?: requireContext())
            mAdapter.notifyDataSetChanged()
            adapter = mAdapter
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    class PlacementAdapter(val placements: List<PlacementConfig>) : RecyclerView.Adapter<PlacementAdapter.PlacementViewHolder>() {
        /**
         * The holder's item view is the root of the PlacementItemView's binding, and the holder
         * keeps the PlacementItemView so binding code can reach it.
         */
        class PlacementViewHolder(val placementView: PlacementItemView) : RecyclerView.ViewHolder(placementView.binding.root)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlacementViewHolder {
            val placementView = PlacementItemView(parent.context, parent, false)
            return PlacementViewHolder(placementView)
        }
        override fun onBindViewHolder(holder: PlacementViewHolder, position: Int) {
            // The item view is not filled with data from the placement
            val placementConfig: PlacementConfig = placements[position]
        }

        /**
         * There is one row per placement, so the count follows the list passed to the constructor.
         */
        override fun getItemCount(): Int = placements.size
    }
}
