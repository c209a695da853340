/*
 * One click listener serves several screens: the kind given at construction picks a branch in
 * onClick, and target is cast to the type that branch expects, so a mismatched pair fails with a
 * ClassCastException on click. Branches dismiss a dialog, clear a text field, toggle password
 * masking, look up a typed placement id, or log an update click and close the update dialog. The
 * placement branch reads a stored JSON config from preferences, parses it, and writes success,
 * failure or not-found lines to the logger and crash reporter before scanning the repository's
 * placements.
 */
package app.clicks;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Toast;

import app.ads.settings.AppPreferences;
import app.adsettings.AdSettingsFragment;
import app.adsettings.databinding.AdSettingsBinding;
import app.analytics.AnalyticsProvider;
import app.update.InAppUpdateDialog;

import bundles.BundleBuilder;

import com.google.gson.Gson;

import compat.BaseDialog;

import crash.CrashReporter;

import dev.norletor.haki.controller.dto.PlacementConfig;
import dev.norletor.haki.exception.HakiRemoteException;

import haki.tracker.AdsSdk;

import java.util.Iterator;

import log.Logger;

import logging.LogFacade;

import outcome.Crashes;
import outcome.ResultUtils;
import outcome.UnitValue;

import reporting.ErrorReporter;

import runtime.Checks;
import runtime.ValueHolder;

import textfield.ClearableField;
import textfield.PasswordField;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Object the chosen branch acts on; its runtime type must match kind.
     */
    public final Object target;
    /**
     * Values 0 to 4 pick the explicit cases; any other value takes the default branch.
     */
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                FactCallDialog dialog = (FactCallDialog) target;
                Checks.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                break;
            }
            case 1: {
                /* Clears the text of the held field. */
                ClearableField clearable = (ClearableField) target;
                // Without a bound input nothing is cleared and updateState is not called.
                if (clearable.input != null) {
                    Editable text = clearable.input.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // Runs after the text is cleared, so the field's state is refreshed from the
                    // now-empty text.
                    clearable.updateState();
                }
                break;
            }
            case 2: {
                /* Password-reveal toggle. */
                PasswordField pf = (PasswordField) target;
                if (pf.textView == null) return;
                // The cursor is saved because swapping the transformation method can move the
                // selection; getSelectionEnd gives -1 when there is no selection, which the check
                // below skips.
                int selectionEnd = pf.textView.getSelectionEnd();
                // True means the text is masked now, so this click reveals it; otherwise the click
                // masks it again.
                boolean reverse = pf.textView.getTransformationMethod()
                        instanceof PasswordTransformationMethod;
                if (reverse) {
                    pf.textView.setTransformationMethod(null);
                } else {
                    pf.textView.setTransformationMethod(
                            PasswordTransformationMethod.getInstance());
                }
                if (selectionEnd >= 0) {
                    pf.textView.setSelection(selectionEnd);
                }
                pf.updateState();
                break;
            }
            case 3: {
                /*
                 * AdSettings: checks the typed placement id, reads its stored
                 * config from the preferences, parses it and logs the outcome,
                 * then searches the known placements for that id.
                 */
                final AdSettingsFragment f = (AdSettingsFragment) target;
                Checks.checkNotNullParameter(f, "this$0");
                AdSettingsBinding b = f.binding;
                Checks.checkNotNull(b);
                String placementId = String.valueOf(b.placementInput.getText());
                // An empty id shows a short toast and ends the click without reading preferences
                // or the repository.
                if (placementId.length() == 0) {
                    Toast.makeText(
                            f.requireContext(),
                            "Please enter placement id",
                            Toast.LENGTH_SHORT
                    ).show();
                    return;
                }
                final ValueHolder<String> remote = new ValueHolder<>();
                // The typed placement id is itself the preference key; a missing key yields null.
                remote.element = AppPreferences.instance.getPrefs().getString(placementId, null);
                if (remote.element != null) {
                    Logger.channel.info("Remote fetched from local storage: "
                            + placementId + " -> " + remote.element);
                }
                // Outcomes: a non-empty stored value that parses logs an OK line and leaves this
                // block; an absent or empty value gives a unit result with no error, so only the
                // NOT_FOUND line is logged; a parse failure is caught and its wrapped result is
                // checked below, adding an ERROR line before the same NOT_FOUND line.
                fetch:
                {
                    Object fetchResult;
                    try {
                        // Null and empty both count as missing, so an empty stored string never
                        // reaches the parser.
                        boolean missing = remote.element == null || remote.element.length() == 0;
                        boolean existing = !missing;
                        if (existing) {
                            Gson gson = AdsSdk.gson;
                            // Parsed only so a malformed value throws; the parsed object is
                            // discarded and the raw string is what gets logged.
                            gson.fromJson(remote.element, PlacementConfig.class);
                            String message = "[FETCH][OK] " + placementId + " -> " + remote.element;
                            // The JSON of this bundle is appended only when it has entries;
                            // otherwise the line ends with a bare space.
                            BaseBundle extras = new BundleBuilder().bundle;
                            String line = new StringBuilder().append(message).append(' ')
                                    .append(extras.size() > 0 ? gson.toJson(extras) : "").toString();
                            Logger.Channel channel = Logger.channel;
                            channel.tag("HakiTracker");
                            channel.log(line);
                            // The same line goes to the crash reporter's log as well as the
                            // logger.
                            CrashReporter.getInstance().log(line);
                            // a found config skips the not-found report below
                            break fetch;
                        }
                        fetchResult = UnitValue.INSTANCE;
                    } catch (Throwable t) {
                        // The extra error report is sent only when AdsSdk reports debug mode.
                        if (AdsSdk.isDebug()) {
                            ErrorReporter.report(t, AdsSdk.appContext, 0);
                        }
                        // Wrapped so the recorded exception is a plain Exception with the original
                        // throwable as its cause.
                        Exception wrapped = new Exception(t);
                        BaseBundle extras = new BundleBuilder().bundle;
                        String line = new StringBuilder().append("reportIfFail").append(' ')
                                .append(extras.size() > 0 ? AdsSdk.gson.toJson(extras) : "").toString();
                        Logger.Channel channel = Logger.channel;
                        channel.tag("HakiTracker");
                        android.support.v4.media.b_2.m(channel, line, new Object[0], line, wrapped);
                        channel.tag("HakiTracker");
                        channel.error(wrapped);
                        CrashReporter.getInstance().recordException(wrapped);
                        fetchResult = Crashes.wrap(t);
                    }
                    // Null for the unit result of a missing value, so only a caught failure enters
                    // the branch below.
                    Throwable fetchError = ResultUtils.exceptionOrNull(fetchResult);
                    if (fetchError != null) {
                        String message = "[FETCH][ERROR] " + placementId + " failed " + fetchError;
                        // The recorded exception's message names the placement id and the original
                        // error, e.g. "p1 failed " followed by that error's text.
                        Throwable error = new HakiRemoteException(
                                placementId + " failed " + fetchError);
                        BaseBundle extras = new BundleBuilder().bundle;
                        String line = new StringBuilder().append(message).append(' ')
                                .append(extras.size() > 0 ? AdsSdk.gson.toJson(extras) : "").toString();
                        Logger.Channel channel = Logger.channel;
                        channel.tag("HakiTracker");
                        channel.log(line);
                        CrashReporter.getInstance().log(line);
                        error.getMessage();
                        channel.tag("HakiTracker");
                        channel.error(error);
                        CrashReporter.getInstance().recordException(error);
                    }
                    // Reached after a missing value or a failed parse, never after a successful
                    // parse.
                    String message = "[FETCH][NOT_FOUND] " + placementId + " -> null";
                    BaseBundle extras = new BundleBuilder().bundle;
                    String line = new StringBuilder().append(message).append(' ')
                            .append(extras.size() > 0 ? AdsSdk.gson.toJson(extras) : "").toString();
                    Logger.Channel channel = Logger.channel;
                    channel.tag("HakiTracker");
                    LogFacade.log(channel, line, new Object[0], line);
                }
                PlacementConfig match = null;

                // Linear scan for the first config whose id equals the typed id; a null iterable
                // or no equal id leaves match null.
                Iterable<PlacementConfig> all = f.repository.getPlacements();
                if (all != null) {
                    for (PlacementConfig config : all) {
                        if (Checks.areEqual(config.getId(), placementId)) {
                            match = config;
                            break;
                        }
                    }
                }
                break;
            }
            case 4: {
                final InAppUpdateDialog d = (InAppUpdateDialog) target;
                Checks.checkNotNullParameter(d, "this$0");
                Bundle bundle = new Bundle();
                Bundle source = new Bundle();
                // copies each parameter into the event bundle
                Iterator iterator = androidx.media3.common.util.a_2.f(source, "keySet()");
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    androidx.appcompat.widget.d_2.i(source, key, 100, bundle, key);
                }
                // This event name marks the update action, while DialogClickListener logs
                // "app_update_click_later" for the other choice.
                AnalyticsProvider.getAnalytics().logEvent(bundle, "app_update_click_update");
                d.flagShown = true;
                d.dismiss();
                break;
            }
            default: {
                // Every kind other than 0 to 4 lands here, so target must be an instance of the
                // cast class.
                BaseDialog bottomSheet = (com.google.android.material.bottomsheet.b_2) target;
                Checks.checkNotNullParameter(bottomSheet, "$this_apply");
                bottomSheet.dismiss();
                break;
            }
        }
    }
}
