/*
 * A no-argument callback that hides a dialog and records the dismissal.
 */
package com.example.lannenix.ui.screen.sound.soundpicker

import androidx.compose.runtime.MutableState
import app.preferences.AppPreferences

class DismissDialogAction(
    val showDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showDialog.value = false
        // A null discoverUsage throws here; otherwise each dismissal adds one to the stored count.
        AppPreferences.discoverUsage = AppPreferences.discoverUsage!! + 1
    }
}
