package com.example.lannenix.ui.screen.fakecall

import android.content.Context
import app.navigation.destinations.IncomingPetCallDestination
import app.model.Contact
import app.navigation3.NavigationActions
import routing.navigateTo

/**
 * Action that opens the incoming pet call screen for a contact.
 *
 * @param context The Android context used for navigation.
 * @param contact The selected contact information.
 * @param launcher The navigator that opens the screen.
 */
class CallContactAction(
  private val context: Context,
  private val contact: Contact,
  private val launcher: NavigationActions,
) : () -> Unit {
  /**
   * Navigates on every call using the contact fixed at construction. Being a () -> Unit, it fits
   * wherever a no-argument callback is expected.
   */
  override fun invoke() {
    launcher.navigateTo(
      context,
      IncomingPetCallDestination.createRoute(contact),
    )
  }
}
