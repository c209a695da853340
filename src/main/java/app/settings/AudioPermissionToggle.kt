/*
 * A click action for the record row that stores the helper's answer in the state the row reads.
 */
package app.settings

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import app.permission.AudioPermissionHelper

/**
 * The record row: asks for the microphone; the row shows it on only once it is granted. The
 * context must be an Activity.
 */
class AudioPermissionToggle(
    private val context: Context,
    private val recordState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The cast throws ClassCastException for a non-Activity context. Whatever Boolean the
        // helper returns becomes the row's value.
        recordState.value = AudioPermissionHelper.requestAudioPermission(context as Activity)
    }
}
