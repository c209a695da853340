/*
 * Process-wide holder for the GDPR consent object, shared through a volatile static instance that
 * SdkInitializer creates on first use.
 */
package dev.norletor.haki.controller.initializer

import android.annotation.SuppressLint
import dev.norletor.haki.controller.initializer.gdpr.IGDPR

internal class HakiConsentManager {
    lateinit var GDPR: IGDPR

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        var instance: HakiConsentManager? = null
    }
}
