package dev.norletor.haki.controller.initializer.gdpr;

import android.app.Activity;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.appcompat.widget.d_2;
import androidx.media3.common.h0_2;

import consent.ConsentError;
import consent.ConsentForms;
import consent.ConsentStatusInfo;

import crashlog.Analytics;

import events.BundleBuilder;

import functions.Callback;

import java.util.Iterator;

import logging.Logger;

import haki.tracker.AdsSdk;

/**
 * On form dismissal, logs one tracker event and invokes the callback exactly once with a
 * GDPRStatus.
 */
public final class GdprConsentListener implements ConsentForms.OnDismissedListener {

    public final Activity activity;

    public final HakiGDPR hakiGdpr;

    public final Callback callback;

    public GdprConsentListener(Activity activity, HakiGDPR hakiGdpr, Callback callback) {
        this.callback = callback;
        this.hakiGdpr = hakiGdpr;
        this.activity = activity;
    }

    @Override
    public final void onDismissed(ConsentError error) {
        Bundle loadEventBundle;
        Callback callback = this.callback;
        HakiGDPR hakiGdpr = this.hakiGdpr;
        Activity activity = this.activity;
        // This error path returns early, so the privacy-options menu refresh below never runs
        // after a failure.
        if (error != null) {
            // Track the failed consent flow and report a non-consenting status
            Bundle action1 = h0_2.b(AdsSdk.instance);
            BundleBuilder action2 = new BundleBuilder();
            action2.put("haki_consent_gdpr_error", String.valueOf(error));
            Bundle bundle = action2.bundle;
            Iterator paramsIterator = androidx.media3.common.util.a_2.f(bundle, "keySet()");
            while (paramsIterator.hasNext()) {
                String next = (String) paramsIterator.next();
                d_2.i(bundle, next, 100, action1, next);
            }
            BundleBuilder loadEventBundleBuilder = android.support.v4.media.session.d_2.b(action1, "haki_consent_gdpr_loadshow_failed");
            loadEventBundleBuilder.put("haki_consent_gdpr_error", String.valueOf(error));
            BaseBundle loadEventBundleOuter = loadEventBundleBuilder.bundle;
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append("haki_consent_gdpr_loadshow_failed");
            strBuilder.append(' ');
            String loadEventJsonStr = "";
            // JSON is appended only for a non-empty bundle. An empty one yields
            // "haki_consent_gdpr_loadshow_failed " with a trailing space.
            if (loadEventBundleOuter.size() > 0) {
                loadEventJsonStr = AdsSdk.gson.toJson(loadEventBundleOuter);
            }
            strBuilder.append(loadEventJsonStr);
            String loadEventJsonStrOuter = strBuilder.toString();
            Logger.LogChannel logChannel = Logger.defaultChannel;
            // The tag is set before print so that the line is logged under HakiTracker.
            logChannel.setTag("HakiTracker");
            logChannel.print(loadEventJsonStrOuter);
            // The same text goes to the local log and to Analytics.
            Analytics.getInstance().log(loadEventJsonStrOuter);
            // A failure always reports false and carries the error.
            callback.invoke(new GDPRStatus(false, error));
            return;
        }
        loadEventBundle = h0_2.b(AdsSdk.instance);
        // Unlike the error path, no parameter is put into this builder before the copy loop.
        BundleBuilder eventBundleBuilder = new BundleBuilder();
        Bundle bundle = eventBundleBuilder.bundle;
        Iterator keyIterator = androidx.media3.common.util.a_2.f(bundle, "keySet()");
        while (keyIterator.hasNext()) {
            String key = (String) keyIterator.next();
            d_2.i(bundle, key, 100, loadEventBundle, key);
        }
        BundleBuilder loadEventBundleBuilder = android.support.v4.media.session.d_2.b(loadEventBundle, "haki_consent_gdpr_loadshow_success");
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
        Logger.LogChannel logChannel = Logger.defaultChannel;
        logChannel.setTag("HakiTracker");
        logChannel.print(loadEventJsonStrOuter);
        Analytics.getInstance().log(loadEventJsonStrOuter);
        // Here the error is always null; only canRequestAds decides the granted flag.
        if (hakiGdpr.canRequestAds()) {
            callback.invoke(new GDPRStatus(true, null));
        } else {
            callback.invoke(new GDPRStatus(false, null));
        }
        // Refresh the menu so the privacy settings entry can appear
        if (hakiGdpr.consentInfo.getPrivacyOptionsRequirementStatus() == ConsentStatusInfo.PrivacyOptionsStatus.REQUIRED) {
            activity.invalidateOptionsMenu();
        }
    }
}
