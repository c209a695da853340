/*
 * Lazily creates one process-wide FirebaseAnalytics instance from the default FirebaseApp's
 * application context and returns it from getAnalytics.
 */
package app.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.firebase.FirebaseApp;

public final class AnalyticsProvider {

    public static final Object lock = new Object();
    public static volatile FirebaseAnalytics analytics = null;

    public static final FirebaseAnalytics getAnalytics() {
        if (analytics == null) {
            synchronized (lock) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance; volatile publishes the result to other threads.
                if (analytics == null) {
                    FirebaseApp firebaseApp = FirebaseApp.getInstance();
                    analytics = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                }
            }
        }
        return analytics;
    }
}
