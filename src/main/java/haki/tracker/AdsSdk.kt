/*
 * Keeps shared ad-tracker state in a companion object: the application, a Gson set up for logging
 * bundles, init and debug flags, the chosen ad network and the version label. getPlacement goes
 * through createPlacement, which checks first that the settings were started and then that
 * defaults were provided, before it builds a Placement. The group's modules are the companion's
 * observers list, so the shared instance and any other AdsSdk expose that same list.
 */
package haki.tracker

import android.annotation.SuppressLint
import android.app.Application
import android.os.BaseBundle
import app.ads.settings.AdsSettings
import app.plugins.LifecycleModule
import app.plugins.LifecycleModuleGroup
import app.scope.DefaultScope
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSerializer
import dev.norletor.haki.ads.base.Network
import dev.norletor.haki.controller.HakiAdManager
import dev.norletor.haki.controller.placement.FlexibleData
import dev.norletor.haki.controller.placement.Placement
import kotlinx.coroutines.flow.MutableStateFlow
import tracking.AdTracking
import tracking.BundleBuilder
import java.util.concurrent.atomic.AtomicBoolean

class AdsSdk : LifecycleModuleGroup {

    companion object {
        @SuppressLint("StaticFieldLeak")
        var application: Application? = null
        internal val instance = AdsSdk()

        /**
         * Every class loses fields named ClassLoader or mFlags, in any letter case. Any BaseBundle
         * is written as a map of its keys to their values, and the output is pretty-printed. For
         * example, a bundle holding "a" to 1 becomes {"a": 1}.
         */
        @JvmField
        internal val gson: Gson = GsonBuilder().setExclusionStrategies(object : ExclusionStrategy {
            override fun shouldSkipField(f: FieldAttributes): Boolean {
                return f.name.equals("ClassLoader", ignoreCase = true) || f.name.equals("mFlags", ignoreCase = true)
            }

            // No whole class is excluded; the filtering works on field names alone.
            override fun shouldSkipClass(clazz: Class<*>?): Boolean {
                return false
            }
        }).registerTypeHierarchyAdapter(BaseBundle::class.java, JsonSerializer<BaseBundle> { bundle, _, context ->
            // A bundle is written as its entries; its fields are the platform's own.
            context.serialize(bundle.keySet().associateWith { bundle.get(it) })
        }).setPrettyPrinting().create()

        private val observers = arrayListOf<LifecycleModule>()

        val defaultScope = DefaultScope
        const val TAG = "HakiTracker"
        /**
         * version is delegated to this property, so setting version = "2" also makes label "2".
         */
        var label = ""

        /**
         * The library's version, which picks the remote config variants: the same value as label.
         */
        var version by ::label
        val initialized = AtomicBoolean(false)
        /**
         * StartTrackerAction sets this flag, and isDebugEnabled reads it.
         */
        internal val isDebug = AtomicBoolean(false)
        val isDebugEnabled get() = isDebug.get()

        var adNetwork = Network.ADMOB
        /**
         * Each read returns HakiAdManager.instance when it is set; otherwise it builds a new
         * manager during that read.
         */
        val adManager: HakiAdManager get() = HakiAdManager.instance ?: HakiAdManager(MutableStateFlow(true))

        /**
         * Sends an analytics event with the parameters [params] puts.
         */
        fun logEvent(name: String, params: BundleBuilder.() -> Unit = {}) = AdTracking.logEvent(name, params)

        /**
         * The public path always asks for click interception.
         */
        fun getPlacement(id: String): Placement {
            return createPlacement(id, interceptClick = true)
        }

        internal fun createPlacement(id: String, interceptClick: Boolean): Placement {
            // Both checks call AdsSettings.fail with a message that names the missing setup step.
            if (!AdsSettings.started) {
                AdsSettings.fail("Haki is not started. call Haki.start(application) first.")
            }
            if (!AdsSettings.Defaults.provided) {
                AdsSettings.fail("""
                    Ad default is not provided. please do below steps:
                    Haki.ads{
                        default {
                            // add full default ad configuration
                            ...
                            interstitial = HakiInterstitial(
                                networks = mutableListOf(
                                    AdmobInterstitial("<admob-ad-unit-id>"),
                                    ApplovinInterstitial("<applovin-ad-unit-id>"),
                                ),
                                fallback = OfflineInterstitial(ads = offlineAds)
                            )
                        }
                    }
                """)
            }
            return Placement(id, FlexibleData(true, interceptClick))
        }
    }

    /**
     * Returns the companion's list itself, not a copy.
     */
    override val modules get() = observers
}
