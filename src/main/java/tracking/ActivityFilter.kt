package tracking

import haki.tracker.AdsSdk
import android.app.Activity
import android.widget.Toast
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import logging.Logger
import navhost.NavControllerOwner
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Config genérica para filtrar tracking por tipo de Activity o destino de navegación.
 * Matching: instance | class name | destination id.
 */
internal class ActivityFilter {
    /**
     * Keeps insertion order, so targets are tried in the order they were added, and the first
     * match returns.
     */
    val targets = LinkedHashSet<Any>()

    fun matches(activity: Activity): Boolean {
        try {
            for (t in targets) {
                // A Class target matches through isInstance, so subclasses count too, or through
                // an identical runtime class name.
                if (t is Class<*>) {
                    if (t.isInstance(activity)) return true
                    if (t.name == activity.javaClass.name) return true
                }
                // These destination checks run for every target while the activity owns a nav
                // controller, including Class targets that did not match above.
                if (activity is NavControllerOwner) {
                    try {
                        val opt = activity.navController
                        // A fragment or dialog fragment destination without a class set throws
                        // here. The catch below reports it and moves on to the next target, so
                        // that target cannot match.
                        if (opt.currentDestination is FragmentNavigator.Destination)
                            (opt.currentDestination as FragmentNavigator.Destination).className

                        if (opt.currentDestination is DialogFragmentNavigator.Destination)
                            (opt.currentDestination as DialogFragmentNavigator.Destination).className

                        if (t is Class<*>)
                            if (t.name == null) return true

                        // Any other target matches when it equals the current destination id. A
                        // missing destination matches nothing.
                        when (t) {
                            opt.currentDestination?.id -> return true
                        }
                    } catch (err: Throwable) {
                        // The toast appears only when debug is enabled. Logging and analytics
                        // reporting always happen.
                        if (AdsSdk.isDebugEnabled)
                            Toast.makeText(AdsSdk.application, err.message, Toast.LENGTH_SHORT)
                                .show()

                        val exception = Exception(err)
                        val finallyMessage = "reportIfFail ${BundleBuilder().bundle.let {
                            if (it.size() > 0) AdsSdk.gson.toJson(it) else ""
                        }}"

                        Logger.tag("HakiTracker")
                        Logger.logMessage(finallyMessage)
                        FirebaseCrashlytics.getInstance().log(finallyMessage)
                        exception.message
                        Logger.tag("HakiTracker")
                        Logger.logError(exception)
                        FirebaseCrashlytics.getInstance().recordException(exception)
                    }
                }
            }
        } catch (err: Throwable) {
            // Any failure counts as no match.
        }

        return false
    }
}
