/*
 * Contract of a consent provider: a quick check, and an asynchronous refresh that reports a
 * GDPRStatus.
 */
package dev.norletor.haki.controller.initializer.gdpr

import android.app.Activity

/**
 * The consent of the user to personalised ads, as the ad SDKs need it before they start.
 */
interface IGDPR {
    fun canRequestAds(): Boolean

    /**
     * Brings the consent up to date, showing the consent form where one is required.
     */
    fun requestConsent(activity: Activity, onCompleted: (GDPRStatus) -> Unit)
}
