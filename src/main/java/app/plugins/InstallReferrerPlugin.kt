/*
 * Fetches the Play install referrer on application start and reports it as an analytics event,
 * until a stored flag records success. onApplicationCreated checks that flag in Prefs, then on an
 * IO coroutine builds a client and connects, and the listener's setup callback branches on the
 * response code. An OK response reads the referrer details, logs them, and stores the URL and the
 * flag. Any other code logs one install_referrer_other event carrying that code. A
 * DeadObjectException while reading goes to the HakiTracker logger and Crashlytics instead.
 */
package app.plugins

import android.app.Application
import android.os.DeadObjectException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import dev.norletor.haki.exception.HakiRemoteException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger
import tracking.AdTracking
import app.ads.settings.InstallReferrerPreferences as Prefs
import timber.log.Timber

class InstallReferrerPlugin: Plugin {
    override fun onApplicationCreated(application: Application) {
        // install referrer is only fetched once
        if (Prefs.installReferrerStarted == true) {
            return
        }
        Timber.d("InstallReferrerPlugin started")
        // The result does not come back from this block; it arrives later through the listener
        // passed to startConnection.
        CoroutineScope(Dispatchers.IO).launch{
            val advertisingIdClient = InstallReferrerClient.newBuilder(application).build()

            advertisingIdClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerServiceDisconnected() {
                    // Only logged here; the stored flag is not touched.
                    Timber.d("InstallReferrerPlugin discontected")
                }

                override fun onInstallReferrerSetupFinished(pResponseCode: Int) {
                    when (pResponseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            // Connection established
                            try{
                                // Reads the details over the open connection; this is the call
                                // that can throw DeadObjectException if the Play service process
                                // has gone away.
                                val response: ReferrerDetails = advertisingIdClient.installReferrer
                                // One event: sent to analytics and logged for HakiTracker.
                                AdTracking.logEvent("install_referrer") {
                                    put("installReferrer", response.installReferrer)
                                    put("referrerClickTimestampSeconds", response.referrerClickTimestampSeconds)
                                    put("installBeginTimestampSeconds", response.installBeginTimestampSeconds)
                                    // googlePlayInstantParam is a Boolean, so it is stored as the
                                    // string "true" or "false".
                                    put("googlePlayInstantParam", response.googlePlayInstantParam.toString())
                                }
                                // The fetched flag is set only after the event is logged. Any
                                // failure or non-OK response leaves it unset, so the fetch repeats
                                // on the next app start.
                                Prefs.installReferrerUrl = response.installReferrer
                                Prefs.installReferrerStarted = true
                            }
                            catch (e: DeadObjectException) {
                                val description = "[\u26c8] install_referrer_plugin failed $e"
                                val message = "DeadObjectException failed ${e.message}"
                                Logger.tag("HakiTracker").log(description)
                                // Crashlytics records a new HakiRemoteException built from the
                                // message string, not the caught exception itself.
                                FirebaseCrashlytics.getInstance().recordException(HakiRemoteException(message))
                            }
                        }

                        InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                            // API not available on the current Play Store app
                            AdTracking.logEvent("install_referrer_other") {
                                // Logs the same event name and field as the else branch, so the
                                // two cases differ only in the responseCode value.
                                put("responseCode", pResponseCode.toLong())
                            }
                        }

                        else -> {
                            // any other response code
                            AdTracking.logEvent("install_referrer_other") {
                                // Covers every remaining code, such as SERVICE_UNAVAILABLE or
                                // DEVELOPER_ERROR.
                                put("responseCode", pResponseCode.toLong())
                            }
                        }
                    }
                }
            })
        }

    }
}
