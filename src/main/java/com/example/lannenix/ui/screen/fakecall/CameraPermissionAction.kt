/*
 * Starts a fake call with the first dog contact in the screen state. If camera permission is
 * already held, it navigates straight to the incoming pet call route; otherwise it requests
 * permission and passes a CallContactAction, built from the same contact and navigator, as
 * onGranted.
 */
package com.example.lannenix.ui.screen.fakecall

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.State
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.navigation.destinations.IncomingPetCallDestination
import app.model.Contact
import app.navigation3.NavigationActions
import routing.navigateTo
import app.permission.CameraPermissionHelper
import app.util3.showToast

class CameraPermissionAction(
  private val context: Context,
  private val state: State<FakeCallViewModel.FakeCallState>,
  private val navController: NavigationActions
) : () -> Unit {
  override fun invoke() {
    // State is read when invoked, not when built; while the list is still empty nobody is called.
    val contact: Contact = state.value.dogContacts.firstOrNull() ?: return

    when {
      // The context must be an Activity, because the cast throws otherwise.
      CameraPermissionHelper.hasCameraPermission(context as Activity) -> {
        navController.navigateTo(context, IncomingPetCallDestination.createRoute(contact))
      }

      else -> {
        try {
          CameraPermissionHelper.requestCameraPermission(
            activity = context as Activity,
            onGranted = CallContactAction(
              context,
              contact,
              navController
            )
          )
        } catch (e: Exception) {
          // Any exception from the permission request is printed, recorded to Crashlytics and
          // shown as a toast instead of escaping.
          e.printStackTrace()
          FirebaseCrashlytics.getInstance().recordException(e)
          context.showToast("Something error")
        }
      }
    }
  }
}
