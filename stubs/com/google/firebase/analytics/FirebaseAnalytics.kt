// Stand-in for FirebaseAnalytics (com.google.firebase:firebase-analytics): the registry does not serve
// it, and the real one sends to Google's servers with the options of a Google services file. Events
// and their parameters go to the device log, under the tag "FirebaseAnalytics".
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    fun logEvent(name: String, params: Bundle?) {
        // Any event name is logged in this stub, while the SDK drops events whose names break its
        // naming rules.
        Log.i(TAG, "$name ${params?.keySet()?.associateWith { params.get(it) } ?: ""}")
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
