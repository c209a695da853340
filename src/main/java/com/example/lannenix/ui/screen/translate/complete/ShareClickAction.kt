/*
 * Click handler for the share button. It logs an analytics event and then shows a toast.
 */
package com.example.lannenix.ui.screen.translate.complete

import android.content.Context
import haki.tracker.AdsSdk
import app.util3.showToast

class ShareClickAction(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        AdsSdk.logEvent("scCompleteTranslate_CLICK_Share")

        // Share button clicked - showing coming soon message
        showToast(context, "Coming soon!")
    }
}
