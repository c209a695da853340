/*
 * Opens the Google Mobile Ads inspector for the activity. The callback receives an error only when
 * the inspector fails to open, and that error's message is shown as a toast.
 */
package app.ads.settings

import android.app.Activity
import android.content.DialogInterface
import app.util3.showToast
import com.google.android.gms.ads.MobileAds

/**
 * The debugger's "Admob" button: opens Google's ad inspector.
 */
internal class AdmobClickListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        MobileAds.openAdInspector(activity) { error ->
            if (error != null) activity.showToast("Ad inspector: ${error.message}")
        }
    }
}
