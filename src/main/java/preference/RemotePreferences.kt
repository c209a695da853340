package preference

import ag.g_2
import ag.m_2
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import haki.tracker.AdsSdk

abstract class RemotePreferences(
    name: String,
    protected val developerMode: Boolean
) : AdManager(name) {

    protected val remoteConfig: ag.d_2 = xd.e_2.c().b(m_2::class.java).b("firebase")

    init {
        nl.a_2.a.g("Remote Config setting up: $name")
        Tasks.call(
            remoteConfig.c,
            z7.k_2(1, remoteConfig, ag.j_2(ag.j_2.a_2().apply {
                if (developerMode) a(0L)
            }))
        )

        // Defaults are sent as strings; byte arrays are decoded as text first.
        val defaultValues = _defaults
            .mapValues {
                when (val value = it.value) {
                    is ByteArray -> String(value)
                    else -> value.toString()
                }
            }
        // If the defaults cannot be turned into JSON, the error is logged and no defaults are
        // stored.
        val defaultsContainer = try {
            bg.d_2(JSONObject(defaultValues), bg.d_2.h, JSONArray(), JSONObject(), 0L, JSONArray())
        } catch (e: JSONException) {
            Log.e(
                "FirebaseRemoteConfig",
                "The provided defaults map could not be processed.",
                e
            )
            Tasks.forResult<Void>(null)
            null
        }
        defaultsContainer?.run {
            remoteConfig.f.d(this).onSuccessTask(ge.m_2.INSTANCE, oe.a_2(3))
        }

        remoteConfig.b()
            .addOnCompleteListener(FetchCompleteListener(this))
            .addOnFailureListener(android.support.v4.media.a_2())

        val configUpdateListener = object : ag.c_2 {
            override fun a(ex: g_2) {
                nl.a_2.a.b("Remote config update error with code: ${ag.f_2.k(ex.c)}", ex)
            }

            override fun b(keys: ag.a_2) {
                nl.a_2.a.a("Remote config updated keys: ${keys.a}")
                remoteConfig.a()
                    .addOnCompleteListener(UpdateCompleteListener(this@RemotePreferences, keys))
            }
        }
        // Registers the update listener and starts listening when listeners are present.
        val realtimeHandler = remoteConfig.k
        // Both blocks lock the same monitor; JVM monitors are reentrant, so the nested block does
        // not deadlock.
        synchronized(realtimeHandler) {
            realtimeHandler.a.add(configUpdateListener)
            synchronized(realtimeHandler) {
                if (!realtimeHandler.a.isEmpty()) {
                    realtimeHandler.b.e(0L)
                }
            }
        }
    }

    fun asyncToPreferences(keys: Set<String>? = null): Any = try {
        CoroutineScope(Dispatchers.IO).launch {
            prefs.edit {
                remoteConfig
                    .c()
                    .forEach { (key, _) ->
                        try {
                            // A null key set syncs every key; otherwise keys outside the set are
                            // skipped.
                            if (keys != null && !keys.contains(key)) return@forEach
                            // The registered default's type picks the getter; a key with no
                            // default is null, matches no type test and is stored as a string.
                            val defaultValue = _defaults[key]
                            when {
                                defaultValue is Boolean -> {
                                    val boolean = remoteConfig.d(key)
                                    putBoolean(key, boolean)
                                    nl.a_2.a.l("RemotePreferences")
                                    nl.a_2.a.g("[asyncToPreferences] $key -> $boolean}")
                                }
                                defaultValue is String -> remoteConfig.g(key).let {
                                    // An empty remote string is not written, so the stored
                                    // preference keeps its earlier value.
                                    if (it.isNotEmpty()) {
                                        putString(key, it)
                                        nl.a_2.a.l("RemotePreferences")
                                        nl.a_2.a.g("[asyncToPreferences] $key -> $it}")
                                    }
                                }
                                defaultValue is Number -> when (defaultValue) {
                                    is Int -> remoteConfig.f(key).toInt().let {
                                        putInt(key, it)
                                        nl.a_2.a.l("RemotePreferences")
                                        nl.a_2.a.g("[asyncToPreferences] $key -> $it}")
                                    }
                                    is Float -> {
                                        // Activated value first, then the default value, else 0.0.
                                        val handler = remoteConfig.h
                                        // Order for floats is the active container first, then the
                                        // default container, and 0.0 only when neither holds a
                                        // double under this key.
                                        val activeValue = handler.c.c()?.let { container ->
                                            try {
                                                container.b.getDouble(key)
                                            } catch (e: JSONException) {
                                                null
                                            }
                                        }
                                        val doubleValue = if (activeValue != null) {
                                            handler.a(handler.c.c(), key)
                                            activeValue
                                        } else {
                                            handler.d.c()?.let { container ->
                                                try {
                                                    container.b.getDouble(key)
                                                } catch (e: JSONException) {
                                                    null
                                                }
                                            } ?: run {
                                                bg.f_2.d(key, "Double")
                                                0.0
                                            }
                                        }
                                        // Narrowing to Float loses precision; a remote 0.1 is
                                        // stored as 0.1f.
                                        doubleValue.toFloat().let {
                                            putFloat(key, it)
                                            nl.a_2.a.l("RemotePreferences")
                                            nl.a_2.a.g("[asyncToPreferences] $key -> $it}")
                                        }
                                    }
                                    is Long -> remoteConfig.f(key).let {
                                        putLong(key, it)
                                        nl.a_2.a.l("RemotePreferences")
                                        nl.a_2.a.g("[asyncToPreferences] $key -> $it}")
                                    }
                                    else -> remoteConfig.g(key).let {
                                        if (it.isNotEmpty()) {
                                            putString(key, it)
                                            nl.a_2.a.l("RemotePreferences")
                                            nl.a_2.a.g("[asyncToPreferences] $key -> $it}")
                                        }
                                    }
                                }
                                else -> remoteConfig.g(key).let {
                                    if (it.isNotEmpty()) {
                                        putString(key, it)
                                        nl.a_2.a.l("RemotePreferences")
                                        nl.a_2.a.g("[asyncToPreferences] $key -> $it}")
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            if (AdsSdk.isDebug()) {
                                ag.f_2.i(e, AdsSdk.debugOutput, 0)
                            }
                            val exception = Exception(e)
                            val params = ae.a_2().a
                            val message = "reportIfFail " +
                                (if (params.size() > 0) AdsSdk.gson.toJson(params) else "")
                            nl.a_2.a.l("HakiTracker")
                            android.support.v4.media.b_2.m(nl.a_2.a, message, arrayOf<Any?>(), message, exception)
                            nl.a_2.a.l("HakiTracker")
                            nl.a_2.a.c(exception)
                            he.f_2.a().c(exception)
                        }
                    }
            }
        }
    } catch (ex: Exception) {
        nl.a_2.a.l("RemotePreferences")
        nl.a_2.a.c(ex)
        he.f_2.a().c(ex)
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
        private val transform: ((T) -> T)? = null
    ) : SharedPreferences.OnSharedPreferenceChangeListener {
        private val state = MutableStateFlow(getTypedValue(key, defaultValue, prefs))

        val stateFlow: StateFlow<T> = state.asStateFlow()

        init {
            // Registering the default lets asyncToPreferences find this key's type.
            _defaults[key] = defaultValue
            // SharedPreferences keeps listeners weakly, so this instance must stay referenced to
            // keep receiving changes.
            prefs.registerOnSharedPreferenceChangeListener(this)
        }

        /**
         * The default's runtime type chooses the getter. Only the JSON branch is guarded, so a
         * stored primitive of another type throws to the caller.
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
                                nl.a_2.a.l("PrefStateFlow")
                                nl.a_2.a.g("[getTypedValue] $key -> $it")
                            },
                            defaultValue!!::class.java
                        ) as T).let { if (transform != null) transform.invoke(it) ?: it else it }
                    } catch (ex: Exception) {
                        nl.a_2.a.l("PrefStateFlow")
                        nl.a_2.a.c(ex)
                        he.f_2.a().c(ex)
                        defaultValue as T
                    }
                }
            }
        }

        var value: T
            get() = state.value
            set(value) {
                // State changes at once while the write happens later on IO; the change listener
                // then re-reads the stored value into state.
                state.value = value

                CoroutineScope(Dispatchers.IO).launch {
                    prefs.edit {
                        // The type comes from the default, not from the new value, so a value of
                        // another type fails its cast inside the coroutine.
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
                                    nl.a_2.a.l("PrefStateFlow")
                                    nl.a_2.a.d(ex, "set $key -> $value")
                                    he.f_2.a().c(ex)
                                }
                            }
                        }
                    }
                }
            }

        override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
            // A null key never equals this non-null key, so that notification does not refresh the
            // state.
            if (key == this.key) {
                // This reads from the outer prefs, not the instance passed to the callback.
                state.value = getTypedValue(this.key, defaultValue, this@RemotePreferences.prefs)
                nl.a_2.a.l("PrefStateFlow")
                nl.a_2.a.g("onSharedPreferenceChanged $key - $value")
            }
        }
    }
}
