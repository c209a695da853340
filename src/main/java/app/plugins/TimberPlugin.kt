package app.plugins

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.app.Application
import haki.tracker.AdsSdk
import timber.log.Timber

object TimberPlugin : Plugin {
    override fun onApplicationCreated(application: Application) {
        Timber.plant(DevTree())
        Timber.d("Timber is initialized.")
    }

    class DevTree : Timber.DebugTree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // In debug mode, everything goes to Crashlytics and to logcat with a dev_ tag prefix.
            // Otherwise, only INFO and above reach Crashlytics, and nothing reaches logcat.
            if (AdsSdk.isDebugEnabled) {
                FirebaseCrashlytics.getInstance().log("[$tag] $message ${if(t != null) "\n\t\t--> $t" else ""}")
                super.log(priority, "dev_$tag", message, t)
            } else if (priority >= android.util.Log.INFO) {
                FirebaseCrashlytics.getInstance().log("[$tag] $message ${if(t != null) "\n\t\t--> $t" else ""}")
            }
        }
    }
}
