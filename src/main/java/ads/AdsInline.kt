/*
 * Embeds an inline ad's Android view in Compose, at full width, by asking the provider for a view
 * built for the activity that hosts the composition.
 */
package ads

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import ads.impression.InlineAdProvider
import dev.norletor.haki.ads.inline.NativeTemplate

/**
 * Shows an inline ad (banner, collapsible banner or native) in a screen: its view is made once,
 * shows a placeholder while the ad loads, and styles a native ad with [template].
 */
@Composable
fun AdsInline(ad: InlineAdProvider, template: NativeTemplate? = null, modifier: Modifier = Modifier) {
    AndroidView(
        modifier = modifier.fillMaxWidth(),
        factory = { context -> ad.getView(context.activity(), null, template) },
    )
}

/**
 * This walks down ContextWrapper layers until it reaches an Activity, so the composition must sit
 * inside an Activity or the cast fails.
 */
private fun Context.activity(): Activity =
    this as? Activity ?: (this as ContextWrapper).baseContext.activity()
