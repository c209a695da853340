/*
 * Checks the lifecycle plugins that start-up keeps in AdsSdk.instance.modules. Each test looks a
 * plugin up by type, calls one of its lifecycle hooks directly with a Robolectric activity or the
 * application, and asserts the effect on Robolectric shadows or on the preference objects. Tests
 * that change shared state restore it in finally: the Adjust logger and the appUpdate flag.
 */
package app.plugins

import android.Manifest
import android.app.AlertDialog
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import app.ads.settings.AppPreferences
import app.ads.settings.InstallReferrerPreferences
import com.adjust.sdk.AdjustFactory
import com.adjust.sdk.ILogger
import com.adjust.sdk.LogLevel
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.google.android.gms.ads.AdValue
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import haki.tracker.AdsSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import revenue.AdPaidObservers
import timber.log.Timber

/** The lifecycle plugins that the start-up registers, each on its event. */
@RunWith(RobolectricTestRunner::class)
class PluginsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Returns the first module of type T. first() throws when no such module is registered, so a
     * missing plugin fails the test at this call.
     */
    private inline fun <reified T> registered(): T = AdsSdk.instance.modules.filterIsInstance<T>().first()

    /**
     * setup() runs create, start, postCreate, resume and visible, so the activity is ready for any
     * plugin callback.
     */
    private fun activity() = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @Test
    fun startRegistersEveryPluginAndPlantsTheTree() {
        registered<InstallReferrerPlugin>()
        registered<AppUpdatePlugin>()
        registered<AdjustPlugin>()
        registered<NetworkConnectivityPlugin>()
        // TimberPlugin and PostNotificationsPlugin are objects, so they are looked up as instances
        // rather than by type.
        assertTrue(TimberPlugin in AdsSdk.instance.modules && PostNotificationsPlugin in AdsSdk.instance.modules)
        // Start-up must also have planted a TimberPlugin.DevTree in Timber's forest.
        assertTrue(Timber.forest().any { it is TimberPlugin.DevTree })
    }

    @Test
    fun offlineResumeWarnsAndQuitCloses() {
        // A null active network makes the connectivity manager report no connection.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val activity = activity()
        registered<NetworkConnectivityPlugin>().onActivityResumed(activity)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("App will not work properly without internet", shadowOf(dialog).message)
        // The positive button is the one the test treats as quit.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The click's work is queued on the main looper; idling the looper lets it run and finish
        // the activity.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theReferrerIsStoredOnceThePlayStoreAnswers() {
        // Cleared first so that values from an earlier run can't satisfy the assertions below.
        InstallReferrerPreferences.prefs.edit().clear().commit()
        val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        // Installs a package named like the Play Store, with a version code and application info,
        // so the referrer client finds the store installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = store.packageName
            @Suppress("DEPRECATION") versionCode = 90_000_000
            applicationInfo = ApplicationInfo().apply { packageName = store.packageName }
        })
        // The service and its intent filter let the referrer bind intent resolve to the store
        // component.
        shadowOf(app.packageManager).addServiceIfNotPresent(store)
        shadowOf(app.packageManager).addIntentFilterForService(store, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        // bindService on the application connects to this binder. Its override answers every
        // request with a bundle whose install_referrer is utm_source=test.
        shadowOf(app).setComponentNameAndServiceForBindService(store, object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle) = Bundle().apply { putString("install_referrer", "utm_source=test") }
        })
        registered<InstallReferrerPlugin>().onApplicationCreated(app)
        var tries = 0
        // The answer comes back off the test thread and lands through the main looper. The loop
        // therefore sleeps and idles the looper, at most 100 tries of 20 ms (about 2 seconds),
        // until the started flag is true. If it times out, the assertions below fail.
        while (InstallReferrerPreferences.installReferrerStarted != true && tries++ < 100) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("utm_source=test", InstallReferrerPreferences.installReferrerUrl)
        assertEquals(true, InstallReferrerPreferences.installReferrerStarted)
    }

    @Test
    fun aPaidAdEventReachesAdjust() {
        // Collects the arguments of every warning that the Adjust SDK logs through its factory
        // logger.
        val calls = mutableListOf<String>()
        AdjustFactory.setLogger(object : ILogger {
            override fun setLogLevel(level: LogLevel?, production: Boolean) {}
            override fun setLogLevelString(level: String?, production: Boolean) {}
            override fun verbose(message: String, vararg args: Any?) {}
            override fun debug(message: String, vararg args: Any?) {}
            override fun info(message: String, vararg args: Any?) {}
            // Only warnings are recorded. joinToString turns the varargs into one string, so a
            // single argument trackAdRevenue matches the contains check exactly.
            override fun warn(message: String, vararg args: Any?) { calls += args.joinToString() }
            override fun warnInProduction(message: String, vararg args: Any?) {}
            override fun error(message: String, vararg args: Any?) {}
            override fun Assert(message: String, vararg args: Any?) {}
            override fun lockLogLevel() {}
        })
        try {
            // The Adjust plugin must be among the paid-event observers, or the forEach below would
            // never reach it.
            assertTrue(registered<AdjustPlugin>() in AdPaidObservers.observers)
            // Every observer receives the same paid value, as happens when a paid ad is reported.
            AdPaidObservers.observers.forEach { it.onPaid(AdValue("USD", 2_500L)) }
            // The placeholder app token leaves Adjust unstarted, so it refuses the revenue it got.
            assertTrue(calls.contains("trackAdRevenue"))
        } finally {
            // Removing the logger keeps the collector out of later tests.
            AdjustFactory.setLogger(null)
        }
    }

    @Test
    fun notificationPermissionIsAskedAtActivityCreation() {
        // Only create runs here, so any permission request must come from onActivityCreated
        // itself.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).create().get()
        PostNotificationsPlugin.onActivityCreated(activity, null)
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in shadowOf(activity).lastRequestedPermission.requestedPermissions)
    }

    @Test
    fun appUpdateStartsAnImmediateUpdateOnlyWhileRemoteConfigAllowsIt() {
        // Play Core's testing manager reports an update with available version code 2.
        val fake = FakeAppUpdateManager(app).apply { setUpdateAvailable(2) }
        // The plugin builds its AppUpdateManager from a Context-taking factory, so the test hands
        // it the testing manager.
        val plugin = AppUpdatePlugin { _: Context -> fake }
        AppPreferences.appUpdate.set(false)
        plugin.onActivityCreated(activity(), null)
        shadowOf(Looper.getMainLooper()).idle()
        // With the remote flag off, the update check that the looper ran must not show the
        // immediate flow.
        assertTrue(!fake.isImmediateFlowVisible)

        AppPreferences.appUpdate.set(true)
        try {
            plugin.onActivityCreated(activity(), null)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(fake.isImmediateFlowVisible)
        } finally {
            // Reset so that the flag doesn't carry into other tests through the preferences.
            AppPreferences.appUpdate.set(false)
        }
    }
}
