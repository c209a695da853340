/*
 * Scans a view tree for text that contains "test ad", ignoring case. On a match, it reports device
 * build details to HakiTracker once per process. When the SDK does not allow test ads, it also
 * turns the ad manager off and shows a "Paused" toast on the current activity if that activity is
 * still alive.
 */
package dev.norletor.haki.controller

import android.app.Activity
import android.os.Build
import android.view.View
import android.widget.TextView
import core.ActivityHolder
import java.util.Locale
import logging.Logger
import haki.tracker.AdsSdk
import tracking.HakiTracker
import app.util3.showToast
import app.util3.ViewUtils

object HakiPolicyResistant {
    private var testAdReported = false

    @JvmStatic
    fun checkTestAd(rootView: View?) {
        // A null view counts as no test ad, and every item the collector adds is cast to TextView.
        val isTestAd = rootView?.let {
            val list = arrayListOf<Any?>()
            ViewUtils.collectTextViews(it, list)
            list.any {
                (it as TextView).text.toString().lowercase(Locale.ROOT).contains("test ad")
            }
        } ?: false
        Logger.info("isTestAd: $isTestAd")
        if (isTestAd) {
            if (testAdReported.not()) {
                HakiTracker.track("test_ad_detected") {
                    param("test_ad_detected_BRAND", Build.BRAND)
                    param("test_ad_detected_DEVICE", Build.DEVICE)
                    param("test_ad_detected_FINGERPRINT", Build.FINGERPRINT)
                    param("test_ad_detected_MODEL", Build.MODEL)
                    param("test_ad_detected_MANUFACTURER", Build.MANUFACTURER)
                    param("test_ad_detected_PRODUCT", Build.PRODUCT)
                }
            }
            // Set after the first report, so later detections skip tracking but still run the
            // disabling below.
            testAdReported = true
            // A test ad was seen: switch ads off and show "Paused" on the current activity
            if (AdsSdk.allowsTestAds().not()) {
                AdsSdk.adManager().enabled.value = false
                (ActivityHolder.currentActivity?.get() as Activity?)?.takeUnless { it.isFinishing || it.isDestroyed }?.let {
                    it.showToast("Paused")
                }
            }
        }
    }
}
