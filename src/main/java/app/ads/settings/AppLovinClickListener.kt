/*
 * Opens AppLovin's MAX mediation debugger using the SDK instance fetched with the activity as
 * context; the dialog and the button index are ignored.
 */
package app.ads.settings

import android.app.Activity
import android.content.DialogInterface
import com.applovin.sdk.AppLovinSdk

/**
 * The debugger's "Applovin" button: opens the MAX mediation debugger.
 */
internal class AppLovinClickListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        AppLovinSdk.getInstance(activity).showMediationDebugger()
    }
}
