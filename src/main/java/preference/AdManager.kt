/*
 * Base class for preference objects. Each subclass owns one private SharedPreferences file and
 * declares typed properties through the pref helpers. Their delegates read and write that file
 * directly and record every default in one shared map.
 */
package preference

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import prefs.PrefStore
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A SharedPreferences file ([name]) read and written through typed property delegates. A delegate's
 * key is the one it is given, else the property's name; its default is registered in [_defaults]
 * under that key when the property is created. Writing null removes the key.
 */
abstract class AdManager(name: String) {
    /**
     * Read when the subclass object is first created, so PrefStore.application must be assigned
     * before any subclass is touched; otherwise lateinit throws.
     */
    val prefs: SharedPreferences = PrefStore.application.getSharedPreferences(name, Context.MODE_PRIVATE)

    protected val _defaults: MutableMap<String, Any?> = mutableMapOf()

    protected fun intPref(key: String? = null, default: Int) =
        pref(key, default, { k, d -> getInt(k, d) }, { k, v -> putInt(k, v) })

    protected fun longPref(key: String? = null, default: Long) =
        pref(key, default, { k, d -> getLong(k, d) }, { k, v -> putLong(k, v) })

    protected fun booleanPref(key: String? = null, default: Boolean) =
        pref(key, default, { k, d -> getBoolean(k, d) }, { k, v -> putBoolean(k, v) })

    protected fun stringPref(key: String? = null, default: String) =
        pref(key, default, { k, d -> getString(k, d) }, { k, v -> putString(k, v) })

    protected fun stringSetPref(key: String? = null, default: Set<String>) =
        pref(key, default, { k, d -> getStringSet(k, d)?.toSet() }, { k, v -> putStringSet(k, v) })

    private fun <T : Any> pref(
        key: String?,
        default: T,
        read: SharedPreferences.(String, T) -> T?,
        write: SharedPreferences.Editor.(String, T) -> Unit,
    ) = PropertyDelegateProvider<Any, ReadWriteProperty<Any, T?>> { _, property ->
        val name = key ?: property.name
        // Runs once, when the property is declared. For example, Config.swipeTutorialCount records
        // 0 under "swipeTutorialCount".
        _defaults[name] = default
        object : ReadWriteProperty<Any, T?> {
            override fun getValue(thisRef: Any, property: KProperty<*>): T? = prefs.read(name, default)

            /**
             * The core-ktx edit applies by default, which updates memory at once and writes to
             * disk in the background. A read right after a write therefore sees the new value.
             */
            override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) =
                prefs.edit { if (value == null) remove(name) else write(name, value) }
        }
    }
}
