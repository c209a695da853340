/*
 * Serializes the stored remote ad config and activation values with the SDK's Gson instance. It
 * shows them in a plain dialog titled with the SDK version, whose OK button only closes it.
 */
package app.ads.settings

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import haki.tracker.AdsSdk

/**
 * The debugger's "Haki Debugger" button: shows the ad configuration in force, the remote
 * "haki_ads_config" and "haki_ads_activate".
 */
internal class DebugClickListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val config = AdsSdk.gson.toJson(AppPreferences.remoteAdsConfig.get())
        val activate = AdsSdk.gson.toJson(AppPreferences.remoteAdsActivate.get())
        AlertDialog.Builder(activity)
            .setTitle("Haki ${AdsSdk.version}")
            .setMessage("haki_ads_config:\n$config\n\nhaki_ads_activate:\n$activate")
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
