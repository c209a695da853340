/*
 * On Android 13 and later, asks for the notification permission when an activity is created, if it
 * is not yet granted.
 */
package app.plugins

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PostNotificationsPlugin: Plugin {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.POST_NOTIFICATIONS,
            ) != PackageManager.PERMISSION_GRANTED
            && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)
            && activity is ComponentActivity
        ) {
            // Registering in onActivityCreated matters because registration must happen before the
            // activity is started. The result callback is empty, so a grant or a denial is not
            // acted on here.
            activity.registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) {
            }.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}
