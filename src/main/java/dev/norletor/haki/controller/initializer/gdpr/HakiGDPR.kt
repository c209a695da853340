/*
 * Runs the User Messaging Platform consent flow. It refreshes the consent information first, then
 * loads the consent form where one is required, and logs a tracking event for each outcome. A
 * failed refresh ends in a GDPRStatus that forbids ads.
 */
package dev.norletor.haki.controller.initializer.gdpr

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import tracking.AdTracking

/**
 * Consent through Google's User Messaging Platform.
 */
class HakiGDPR(context: Context) : IGDPR {
    /**
     * One ConsentInformation per instance. canRequestAds answers from it without starting a
     * request.
     */
    @JvmField
    val consentInfo: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    override fun canRequestAds(): Boolean = consentInfo.canRequestAds()

    override fun requestConsent(activity: Activity, onCompleted: (GDPRStatus) -> Unit) {
        consentInfo.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            {
                AdTracking.logEvent("haki_consent_gdpr_updated")
                // On success, completion is left to GdprConsentListener, which receives the
                // activity, this object and onCompleted.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    activity,
                    GdprConsentListener(activity, this, onCompleted)
                )
            },
            { error ->
                AdTracking.logEvent("haki_consent_gdpr_update_failed") {
                    put("haki_consent_gdpr_error", error.toString())
                }
                // A failure reports at once with canRequestAds set to false.
                onCompleted(GDPRStatus(false, error))
            }
        )
    }
}
