/*
 * Click listener for three dialogs chosen by kind: 0 runs the call action of a FactCallDialog, 1
 * runs the cancel action of a HakiCountdownDialog, and any other value logs a later click for an
 * InAppUpdateDialog; each branch then dismisses its dialog. The dialog field must match the type
 * its kind expects or the cast fails.
 */
package app.clicks;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import app.analytics.AnalyticsProvider;
import app.dialog.HakiCountdownDialog;
import app.update.InAppUpdateDialog;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogClickListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                FactCallDialog d = (FactCallDialog) dialog;
                Intrinsics.checkNotNullParameter(d, "this$0");
                // The action runs before dismiss, so it executes while the dialog is still
                // showing.
                d.onCallClick.invoke();
                d.dismiss();
                break;
            }
            case 1: {
                HakiCountdownDialog d = (HakiCountdownDialog) dialog;
                Intrinsics.checkNotNullParameter(d, "this$0");
                // Cancel action runs first, then the dialog is dismissed, matching the order of
                // the call branch.
                d.onCancel.invoke();
                d.dismiss();
                break;
            }
            default: {
                final InAppUpdateDialog d = (InAppUpdateDialog) dialog;
                Intrinsics.checkNotNullParameter(d, "this$0");
                Bundle bundle = new Bundle();
                Bundle source = new Bundle();
                // copies each parameter into the event bundle
                Iterator<String> iterator = source.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Each value becomes a string cut to its first 100 characters; a null value
                    // becomes the text "null".
                    bundle.putString(key, StringsKt.take(String.valueOf(source.get(key)), 100));
                }
                AnalyticsProvider.getAnalytics().logEvent("app_update_click_later", bundle);
                d.dismiss();
                break;
            }
        }
    }
}
