// Stand-in for FirebaseApp (com.google.firebase:firebase-common): the real one needs the options that a
// build makes from a Google services file, and the Firebase libraries around it are not served whole
// here. It holds the one default app of the process and its application Context.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {

    companion object {
        private var defaultApp: FirebaseApp? = null

        /**
         * This stub never gives null, while the SDK returns null when no default options can be
         * loaded.
         */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp =
            defaultApp ?: FirebaseApp(context.applicationContext).also { defaultApp = it }

        @JvmStatic
        fun getInstance(): FirebaseApp =
            checkNotNull(defaultApp) { "Default FirebaseApp is not initialized: call FirebaseApp.initializeApp(Context) first" }
    }
}
