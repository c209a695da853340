package app.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import firebase.FirebaseAppRef;

public final class AnalyticsProvider {

    public static final Object lock = new Object();
    public static volatile FirebaseAnalytics analytics = null;

    /**
     * Double-checked lazy init: the volatile field lets other threads see the finished instance
     * without taking the lock on every read.
     */
    public static final FirebaseAnalytics getAnalytics() {
        if (analytics == null) {
            synchronized (lock) {
                if (analytics == null) {
                    FirebaseAppRef firebaseApp = FirebaseAppRef.getDefault();
                    firebaseApp.ensureActive();
                    analytics = FirebaseAnalytics.getInstance(firebaseApp.applicationContext);
                }
            }
        }
        return analytics;
    }
}
