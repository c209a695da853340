/*
 * Holds an optional inline ad theme and copies it onto a NativeTemplate; any failure while
 * applying it is logged and recorded rather than thrown.
 */
package dev.norletor.haki.controller.dto

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.graphics.Color
import androidx.annotation.Keep
import dev.norletor.haki.ads.inline.NativeTemplate
import errors.ErrorReporter
import logging.Logger
import tracking.BundleBuilder
import haki.tracker.AdsSdk

@Keep
data class InlineThemeDTO(
    var layout: String? = null,
    var layoutBorderColor: String?= null,
    var buttonColor: String?= null,
    var textColor: String?= null,
){
    fun apply(native: NativeTemplate) {
        // Steps run in order, so a color string that parseColor rejects stops the remaining steps
        // while earlier ones stay applied; for example, a bad buttonColor leaves textColor
        // unchanged.
        kotlin.runCatching {
            native.layoutId = native.getValidId(layout)
            // A null color leaves the template's current value as it is.
            buttonColor?.let {
                native.buttonColor = Color.parseColor(it)
            }
            textColor?.let {
                native.textColor = Color.parseColor(it)
            }
        }.onFailure {
            if (AdsSdk.isDebugEnabled){
                ErrorReporter.report(it, AdsSdk.TAG, 0)
            }
            // The failure is wrapped once and the same exception goes to the logger and to
            // Crashlytics.
            val exception = Exception(it)
            val params = BundleBuilder().bundle
            val message = "reportIfFail ${if (params.size() > 0) AdsSdk.gson.toJson(params) else ""}"
            val tree = Logger.tree
            tree.tag("HakiTracker")
            tree.e(exception, message)
            tree.tag("HakiTracker")
            tree.error(exception)
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }
}
