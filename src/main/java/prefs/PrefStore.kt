/*
 * Must be assigned at start-up, before any AdManager subclass is used.
 */
package prefs

import android.app.Application

/** The application whose SharedPreferences the preference objects use; set at start-up. */
object PrefStore {
    lateinit var application: Application
}
