// Stand-in for Google's User Messaging Platform (not served by any registry): not Google's code. This
// device needs no consent: an update reports NOT_REQUIRED, after which ads may be requested, and no
// form is shown. Callbacks come on the main looper.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final ConsentInformation consentInformation = new ConsentInformation();

    private UserMessagingPlatform() {}

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        post(() -> listener.onConsentFormDismissed(null));
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
