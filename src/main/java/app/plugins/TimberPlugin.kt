package app.plugins

import com.google.firebase.crashlytics.FirebaseCrashlytics as Analytics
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
            // In debug mode, everything goes to Analytics and to logcat with a dev_ tag prefix.
            // Otherwise, only INFO and above reach Analytics, and nothing reaches logcat.
            if (AdsSdk.isDebugEnabled) {
                Analytics.getInstance().log("[$tag] $message ${if(t != null) "\n\t\t--> $t" else ""}")
                super.log(priority, "dev_$tag", message, t)
            } else if (priority >= android.util.Log.INFO) {
                Analytics.getInstance().log("[$tag] $message ${if(t != null) "\n\t\t--> $t" else ""}")
            }
        }
    }
}
