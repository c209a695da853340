// Stand-in for Google's User Messaging Platform (see UserMessagingPlatform).
package com.google.android.ump;

/**
 * This stub declares only the dismissal listener and lacks the SDK's show method.
 */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
