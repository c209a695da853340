/*
 * Maps each runtime permission the app asks for to its manifest string.
 */
package app.permission

import android.Manifest

/** The runtime permissions the app asks for, by their manifest names. */
enum class AppPermission(val manifestName: String) {
    CAMERA(Manifest.permission.CAMERA),
}
