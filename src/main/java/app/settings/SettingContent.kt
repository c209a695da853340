/*
 * Builds the permission section of the settings screen: two labeled switches drawn inside
 * showState with the given Options, whose checked values come from the caller's MutableState
 * holders. The record switch delegates to AudioPermissionToggle. The camera switch requests the
 * camera permission here and writes the result back into cameraState, so the switch shows what the
 * request returns.
 */
package app.settings

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.slider.LabeledSwitch
import app.slider.showState
import app.permission.CameraPermissionHelper
import app.permission.NoOpAction
import config.Options
import tracking.AdTracking

class SettingContent(
    private val settings: Options,
    private val context: Context,
    private val recordState: MutableState<Boolean>,
    private val cameraState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(it: PaddingValues) {
        // The tracked on/off value is read after the assignment, so it reports the result of this
        // request rather than the prior state; context must be an Activity or the cast throws.
        val onCameraClick = {
            cameraState.value = CameraPermissionHelper.requestCameraPermission(
                context as Activity,
                NoOpAction
            )
            AdTracking.track("scPermission_CLICK_Camera", "on,off" to (if (cameraState.value) "on" else "off"))
        }

        showState(
            modifier = Modifier.padding(it),
            state = settings,
            content = {
                Column(
                    horizontalAlignment = Alignment.Start
                ) {
                    LabeledSwitch(
                        text = "Record permission",
                        onCheckedChange = { AudioPermissionToggle(context, recordState)() },
                        checked = recordState.value
                    )
                    LabeledSwitch(
                        text = "Camera permission",
                        onCheckedChange = { onCameraClick() },
                        checked = cameraState.value
                    )
                }
            }
        )
    }
}
