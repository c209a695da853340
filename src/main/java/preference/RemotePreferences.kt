/*
 * Mirrors Firebase Remote Config values into the SharedPreferences held by AdManager and exposes
 * each preference as an observable StateFlow. Construction sets fetch settings, passes the entries
 * of _defaults as string defaults, fetches and activates, and subscribes to realtime updates.
 * asyncToPreferences copies activated values into prefs, choosing each key's type from its entry
 * in _defaults. PrefStateFlow adds its default to _defaults, reads its value from prefs and
 * re-reads whenever prefs reports a change to its key, so a copied remote value reaches the flow.
 * Preference is a thin get/set wrapper around one PrefStateFlow.
 */
package preference

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import errors.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import haki.tracker.AdsSdk
import logging.Logger
import tracking.BundleBuilder

abstract class RemotePreferences(
    name: String,
    protected val developerMode: Boolean
) : AdManager(name) {

    protected val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    init {
        Logger.info("Remote Config setting up: $name")
        remoteConfig.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().apply {
            // In developer mode the minimum fetch interval is zero, so fetches are not throttled;
            // otherwise the library's default interval applies.
            if (developerMode) setMinimumFetchIntervalInSeconds(0L)
        }.build())

        // Remote Config defaults are given as strings: byte arrays are decoded as text and every
        // other value uses toString, so true becomes "true" and 5 becomes "5". Only entries
        // already in _defaults when this constructor runs are included; PrefStateFlow instances
        // created later by a subclass add theirs afterwards.
        val defaultValues = _defaults
            .mapValues {
                when (val value = it.value) {
                    is ByteArray -> String(value)
                    else -> value.toString()
                }
            }
        remoteConfig.setDefaultsAsync(defaultValues)

        // Fetch and activate start asynchronously, so the constructor returns before they finish;
        // a failure is only logged.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(FetchCompleteListener(this))
            .addOnFailureListener { Logger.e(it, "Remote config fetch failed") }

        remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onError(error: FirebaseRemoteConfigException) {
                Logger.e(error, "Remote config update error with code: ${error.code}")
            }

            override fun onUpdate(configUpdate: ConfigUpdate) {
                Logger.debug("Remote config updated keys: ${configUpdate.updatedKeys}")
                // A realtime update is delivered but not applied, so activate must run before the
                // new values can be read.
                remoteConfig.activate()
                    .addOnCompleteListener(UpdateCompleteListener(this@RemotePreferences, configUpdate))
            }
        })
    }

    /**
     * Returns the launched Job, or Unit when launching throws. A null keys set copies every key
     * Remote Config knows; otherwise only the keys in the set are copied. All writes go into a
     * single edit block, which is applied once the loop ends.
     */
    fun asyncToPreferences(keys: Set<String>? = null): Any = try {
        CoroutineScope(Dispatchers.IO).launch {
            prefs.edit {
                remoteConfig
                    .all
                    .forEach { (key, _) ->
                        try {
                            if (keys != null && !keys.contains(key)) return@forEach
                            // The local default's type decides which getter and putter are used,
                            // and a key with no entry in _defaults is null here and falls to the
                            // string branch. These types match the ones getTypedValue reads with,
                            // so a copied value is read back with the same getter.
                            val defaultValue = _defaults[key]
                            when {
                                defaultValue is Boolean -> {
                                    val boolean = remoteConfig.getBoolean(key)
                                    putBoolean(key, boolean)
                                    Logger.tag("RemotePreferences")
                                    Logger.info("[asyncToPreferences] $key -> $boolean}")
                                }
                                // An empty remote string is skipped, which leaves the stored value
                                // untouched.
                                defaultValue is String -> remoteConfig.getString(key).let {
                                    if (it.isNotEmpty()) {
                                        putString(key, it)
                                        Logger.tag("RemotePreferences")
                                        Logger.info("[asyncToPreferences] $key -> $it}")
                                    }
                                }
                                defaultValue is Number -> when (defaultValue) {
                                    is Int -> remoteConfig.getLong(key).toInt().let {
                                        putInt(key, it)
                                        Logger.tag("RemotePreferences")
                                        Logger.info("[asyncToPreferences] $key -> $it}")
                                    }
                                    is Float -> {
                                        // The double is narrowed to Float, which keeps only about
                                        // seven significant digits.
                                        remoteConfig.getDouble(key).toFloat().let {
                                            putFloat(key, it)
                                            Logger.tag("RemotePreferences")
                                            Logger.info("[asyncToPreferences] $key -> $it}")
                                        }
                                    }
                                    is Long -> remoteConfig.getLong(key).let {
                                        putLong(key, it)
                                        Logger.tag("RemotePreferences")
                                        Logger.info("[asyncToPreferences] $key -> $it}")
                                    }
                                    else -> remoteConfig.getString(key).let {
                                        if (it.isNotEmpty()) {
                                            putString(key, it)
                                            Logger.tag("RemotePreferences")
                                            Logger.info("[asyncToPreferences] $key -> $it}")
                                        }
                                    }
                                }
                                else -> remoteConfig.getString(key).let {
                                    if (it.isNotEmpty()) {
                                        putString(key, it)
                                        Logger.tag("RemotePreferences")
                                        Logger.info("[asyncToPreferences] $key -> $it}")
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            if (AdsSdk.isDebug.get()) {
                                ErrorReporter.report(e, AdsSdk.application, 0)
                            }
                            val exception = Exception(e)
                            val params = BundleBuilder().bundle
                            val message = "reportIfFail " +
                                (if (params.size() > 0) AdsSdk.gson.toJson(params) else "")
                            Logger.tag("HakiTracker")
                            Logger.e(exception, message)
                            Logger.tag("HakiTracker")
                            Logger.e(exception)
                            FirebaseCrashlytics.getInstance().recordException(exception)
                        }
                    }
            }
        }
    } catch (ex: Exception) {
        // Only errors raised while launching land here; exceptions inside the coroutine are
        // handled by the per-key catch.
        Logger.tag("RemotePreferences")
        Logger.e(ex)
        FirebaseCrashlytics.getInstance().recordException(ex)
        Unit
    }

    /**
     * Maintains the state of a preference that is read from a [SharedPreferences] and that can be
     * serialized.
     */
    @Suppress("UNCHECKED_CAST")
    inner class PrefStateFlow<T>(
        private val key: String,
        private val defaultValue: T,
        private val transform: ((T) -> T?)? = null
    ) : SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * Initialised before the init block runs, so the first read happens before the default is
         * put into _defaults and before the listener is registered.
         */
        private val state = MutableStateFlow(getTypedValue(key, defaultValue, prefs))

        val stateFlow: StateFlow<T> = state.asStateFlow()

        init {
            // The default stored here is what lets asyncToPreferences choose this key's type.
            _defaults[key] = defaultValue
            prefs.registerOnSharedPreferenceChangeListener(this)
        }

        /**
         * String, Int, Float, Boolean and Long defaults use the matching typed getter. Any other
         * default is kept as JSON: the stored string is parsed into the default's runtime class,
         * with the serialized default as the fallback when the key is absent. transform is applied
         * only to that parsed object, and the parsed value is kept when transform returns null.
         * Any failure in this branch returns defaultValue, including a null default, whose !!
         * throws.
         */
        fun getTypedValue(key: String, defaultValue: Any?, preferences: SharedPreferences): T {
            return when (defaultValue) {
                is String -> preferences.getString(key, defaultValue) as T
                is Int -> preferences.getInt(key, defaultValue) as T
                is Float -> preferences.getFloat(key, defaultValue) as T
                is Boolean -> preferences.getBoolean(key, defaultValue) as T
                is Long -> preferences.getLong(key, defaultValue) as T
                else -> {
                    try {
                        val adsSdkGson = AdsSdk.gson
                        (adsSdkGson.fromJson(
                            preferences.getString(key, adsSdkGson.toJson(defaultValue)).also {
                                Logger.tag("PrefStateFlow")
                                Logger.info("[getTypedValue] $key -> $it")
                            },
                            defaultValue!!::class.java
                        ) as T).let { if (transform != null) transform.invoke(it) ?: it else it }
                    } catch (ex: Exception) {
                        Logger.tag("PrefStateFlow")
                        Logger.e(ex)
                        FirebaseCrashlytics.getInstance().recordException(ex)
                        defaultValue as T
                    }
                }
            }
        }

        /**
         * Reads come from the in-memory state. The setter updates that state at once and persists
         * in the background, so prefs briefly lags the flow.
         */
        var value: T
            get() = state.value
            set(value) {
                state.value = value

                // The type branch follows defaultValue, not value, so value must have the same
                // type as the default. Once the write lands, onSharedPreferenceChanged re-reads
                // the key; for JSON values this applies transform again, so the flow can end on
                // the transformed value rather than the one that was set.
                CoroutineScope(Dispatchers.IO).launch {
                    prefs.edit {
                        when (defaultValue) {
                            is String -> putString(key, value as String)
                            is Int -> putInt(key, value as Int)
                            is Float -> putFloat(key, value as Float)
                            is Boolean -> putBoolean(key, value as Boolean)
                            is Long -> putLong(key, value as Long)
                            else -> {
                                try {
                                    putString(key, AdsSdk.gson.toJson(value))
                                } catch (ex: Exception) {
                                    Logger.tag("PrefStateFlow")
                                    Logger.e(ex, "set $key -> $value")
                                    FirebaseCrashlytics.getInstance().recordException(ex)
                                }
                            }
                        }
                    }
                }
            }

        /**
         * key can be null, which never matches, so such notifications are ignored.
         */
        override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
            if (key == this.key) {
                // Reads through the owner's prefs rather than the callback argument. StateFlow
                // ignores an equal value, so collectors only see real changes.
                state.value = getTypedValue(this.key, defaultValue, this@RemotePreferences.prefs)
                Logger.tag("PrefStateFlow")
                Logger.info("onSharedPreferenceChanged $key - $value")
            }
        }
    }

    /** One preference of [owner], read with [get] and written with [set]. */
    class Preference<T>(owner: RemotePreferences, val key: String, val defaultValue: T, transform: ((T) -> T?)?) {
        /**
         * Creating the PrefStateFlow adds the default to the owner's _defaults and subscribes to
         * the owner's prefs, so a Preference is live as soon as it is constructed.
         */
        private val state = owner.PrefStateFlow(key, defaultValue, transform)

        val stateFlow get() = state.stateFlow

        fun get(): T = state.value

        /**
         * Behaves like assigning PrefStateFlow.value: stateFlow changes at once, and the value is
         * persisted asynchronously.
         */
        fun set(value: T) {
            state.value = value
        }
    }
}
