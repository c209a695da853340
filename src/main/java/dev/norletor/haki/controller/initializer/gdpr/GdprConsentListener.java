/*
 * Handles the dismissal of a UMP consent form by recording the outcome and reporting a GDPRStatus
 * to the callback. With an error, it logs a haki_consent_gdpr_loadshow_failed analytics event
 * carrying the error text, writes a tagged log line and a Crashlytics log entry, then reports no
 * consent with the error attached. Otherwise it logs haki_consent_gdpr_loadshow_success the same
 * way, reports whether HakiGDPR allows ads, and refreshes the activity's options menu when privacy
 * options are required. Event parameters pass through copyParam, and logEvent sends them to the
 * shared AnalyticsProvider instance.
 */
package dev.norletor.haki.controller.initializer.gdpr;

import android.app.Activity;
import android.os.BaseBundle;
import android.os.Bundle;

import app.analytics.AnalyticsProvider;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Iterator;

import haki.tracker.AdsSdk;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import logging.Logger;
import tracking.BundleBuilder;

public final class GdprConsentListener implements ConsentForm.OnConsentFormDismissedListener {

    public final Activity activity;

    public final HakiGDPR hakiGdpr;

    public final Function1<GDPRStatus, Unit> callback;

    public GdprConsentListener(Activity activity, HakiGDPR hakiGdpr, Function1<GDPRStatus, Unit> callback) {
        this.callback = callback;
        this.hakiGdpr = hakiGdpr;
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        Bundle loadEventBundle;
        Function1<GDPRStatus, Unit> callback = this.callback;
        HakiGDPR hakiGdpr = this.hakiGdpr;
        Activity activity = this.activity;
        // A non-null FormError takes this branch, which returns early, so the success logging and
        // the menu refresh below never run for it.
        if (error != null) {
            // Track the failed consent flow and report a non-consenting status
            Bundle action1 = new Bundle();
            BundleBuilder action2 = new BundleBuilder();
            action2.put("haki_consent_gdpr_error", String.valueOf(error));
            Bundle bundle = action2.bundle;
            // Copies each builder entry into the analytics bundle as text capped at 100
            // characters, so a long error string is cut before it is sent.
            Iterator paramsIterator = bundle.keySet().iterator();
            while (paramsIterator.hasNext()) {
                String next = (String) paramsIterator.next();
                copyParam(bundle, next, action1);
            }
            BundleBuilder loadEventBundleBuilder = logEvent(action1, "haki_consent_gdpr_loadshow_failed");
            // The error is put into the new builder that logEvent returns, so the log line built
            // below also carries the error text.
            loadEventBundleBuilder.put("haki_consent_gdpr_error", String.valueOf(error));
            BaseBundle loadEventBundleOuter = loadEventBundleBuilder.bundle;
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append("haki_consent_gdpr_loadshow_failed");
            strBuilder.append(' ');
            String loadEventJsonStr = "";
            // JSON is produced only for a non-empty bundle; when the bundle is empty, the line is
            // just the event name followed by a space.
            if (loadEventBundleOuter.size() > 0) {
                loadEventJsonStr = AdsSdk.gson.toJson(loadEventBundleOuter);
            }
            strBuilder.append(loadEventJsonStr);
            String loadEventJsonStrOuter = strBuilder.toString();
            Logger.INSTANCE.tag("HakiTracker");
            Logger.INSTANCE.info(loadEventJsonStrOuter);
            FirebaseCrashlytics.getInstance().log(loadEventJsonStrOuter);
            // Reports no consent and attaches the error, after all the logging calls have been
            // made.
            callback.invoke(new GDPRStatus(false, error));
            return;
        }
        loadEventBundle = new Bundle();
        BundleBuilder eventBundleBuilder = new BundleBuilder();
        Bundle bundle = eventBundleBuilder.bundle;
        // This is the same copy loop as in the error branch, run on a builder that gets no puts,
        // so it copies only what a new BundleBuilder already holds.
        Iterator keyIterator = bundle.keySet().iterator();
        while (keyIterator.hasNext()) {
            String key = (String) keyIterator.next();
            copyParam(bundle, key, loadEventBundle);
        }
        BundleBuilder loadEventBundleBuilder = logEvent(loadEventBundle, "haki_consent_gdpr_loadshow_success");
        BaseBundle loadEventBundleOuter = loadEventBundleBuilder.bundle;
        StringBuilder loadEventStrBuilder = new StringBuilder();
        loadEventStrBuilder.append("haki_consent_gdpr_loadshow_success");
        loadEventStrBuilder.append(' ');
        String loadEventJsonStr = "";
        if (loadEventBundleOuter.size() > 0) {
            loadEventJsonStr = AdsSdk.gson.toJson(loadEventBundleOuter);
        }
        loadEventStrBuilder.append(loadEventJsonStr);
        String loadEventJsonStrOuter = loadEventStrBuilder.toString();
        Logger.INSTANCE.tag("HakiTracker");
        Logger.INSTANCE.info(loadEventJsonStrOuter);
        FirebaseCrashlytics.getInstance().log(loadEventJsonStrOuter);
        // The reported status follows canRequestAds on HakiGDPR rather than the mere absence of an
        // error; the error field is null either way.
        if (hakiGdpr.canRequestAds()) {
            callback.invoke(new GDPRStatus(true, null));
        } else {
            callback.invoke(new GDPRStatus(false, null));
        }
        // Refresh the menu so the privacy settings entry can appear
        if (hakiGdpr.consentInfo.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            activity.invalidateOptionsMenu();
        }
    }

    /** Copies one event parameter as text, cut to the 100 characters analytics takes. */
    private static void copyParam(Bundle from, String key, Bundle to) {
        // String.valueOf turns a missing or null value into the text "null"; for example, a
        // 150-character value keeps its first 100 characters, and a 40-character value is copied
        // whole.
        String value = String.valueOf(from.get(key));
        to.putString(key, value.length() > 100 ? value.substring(0, 100) : value);
    }

    /** Sends the event with the copied parameters; the builder returned holds what is logged. */
    private static BundleBuilder logEvent(Bundle params, String name) {
        // Uses the lazily created FirebaseAnalytics from AnalyticsProvider; the builder returned
        // is a new instance, not built from params.
        AnalyticsProvider.getAnalytics().logEvent(name, params);
        return new BundleBuilder();
    }
}
