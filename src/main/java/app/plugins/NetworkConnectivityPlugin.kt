/*
 * Warns about missing connectivity each time an activity resumes, unless that activity's class is
 * in excludedActivities. It reads the active network from ConnectivityManager. When there is none,
 * or it is neither connected nor connecting, it shows a dialog that cannot be cancelled and that
 * offers Quit or Keep Using.
 */
package app.plugins

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

class NetworkConnectivityPlugin(
    private val excludedActivities: Set<Class<out Activity>>
): Plugin {
    override fun onActivityResumed(activity: Activity) {
        // excluded activities are not checked
        if (activity.javaClass !in excludedActivities) {
            val cm: ConnectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
            val isConnected: Boolean = activeNetwork?.isConnectedOrConnecting == true
            if (!isConnected) {
                val dialog: AlertDialog.Builder = AlertDialog.Builder(activity)
                dialog.setMessage("App will not work properly without internet")
                dialog.setPositiveButton(
                    "Quit",
                    QuitClickListener(activity)
                )
                dialog.setNegativeButton(
                    "Keep Using"
                ) { dialogInterface, _ -> dialogInterface.dismiss() }
                dialog.setCancelable(false)
                dialog.create().show()
            }
        }
    }
}
