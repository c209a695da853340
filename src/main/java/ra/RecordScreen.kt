/*
 * Shows a three-slot recording row whose middle button starts and stops audio recording, with
 * re-record and finish icons at the sides that appear only while not recording. A tap on the
 * middle button first checks the RECORD_AUDIO permission, then runs the remembered startStopRecord
 * lambda. That lambda updates the model through RecordStateUpdater and reads isRecording to pick a
 * branch: either it starts RecordService with a file path and a timer job on the IO dispatcher, or
 * it cancels that job and stops the service. RecordViewModel holds the state the taps share:
 * transcript as the file path, intent, recordJob and recordDuration. Finishing sends the encoded
 * path on to the translate destination.
 */
package ra

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.lannenix.ui.screen.translate.record.RecordViewModel
import com.example.lannenix.ui.screen.translate.record.RecordStateUpdater
import com.example.lannenix.ui.screen.translate.record.RecordTimerJob
import com.example.lannenix.ui.screen.translate.record.lib.RecordService
import app.slider.AppButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.permission.AudioPermissionHelper
import app.theme.AppColors.colorAccent
import app.theme.AppColors.colorCard
import app.theme.AppColors.colorSecondary
import tracking.AdTracking as AnalyticsTracker
import app.navigation3.NavigationActions
import app.navigation.destinations.OldTranslateDestination
import app.util.encoding.UrlCodec
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Stop
import logging.Logger
import routing.directionOf
import routing.navigateTo
import util.getRecordFilePath
import app.util3.showToast

@Composable
fun RecordScreen(navController: NavigationActions) {
    // The model outlives recompositions, so the transcript, intent and recordJob set by the
    // starting tap are still there when a later tap stops recording.
    val model: RecordViewModel = viewModel()
    // Collecting these flows as state recomposes the row whenever recording starts or stops or the
    // duration changes.
    val recordState by model.recordState.collectAsState()
    val recordDuration by model.recordDuration.collectAsState()
    val context = LocalContext.current
    
    // Starts or stops the recording service depending on the current state
    val startStopRecord: (Context) -> Unit = remember {
        { context: Context ->
            model.viewModelScope.launch {
                // The updater runs in a coroutine launched in the model's scope, and the check
                // below then reads recordState.value, so isRecording at that moment decides
                // whether this tap starts or stops.
                RecordStateUpdater(model)()
            }
            
            if (model.recordState.value.isRecording) {
                // An empty transcript means no path has been chosen yet; a non-empty one is
                // reused, so a later start records to the same path.
                if (model.transcript.isEmpty()) {
                    model.transcript = getRecordFilePath(context)
                }
                
                Logger.log("path: ${model.transcript}")
                
                val path = model.transcript
                try {
                    // The intent is stored on the model so the stop branch can pass the same
                    // intent to stopService.
                    model.intent = Intent(context, RecordService::class.java)
                    model.transcript = path
                    // The job is stored so the stop branch can cancel the timer; it runs on the IO
                    // dispatcher, off the main thread.
                    model.recordJob = model.viewModelScope.launch(Dispatchers.IO) {
                        RecordTimerJob(model).run()
                    }
                } catch (e: Exception) {
                    Toast.makeText(context, "Something error", Toast.LENGTH_LONG).show()
                }
                
                // RecordService receives the recording path through the pathFile extra.
                model.intent?.putExtra("pathFile", model.transcript)
                context.startService(model.intent)
            } else {
                try {
                    // The timer job is cancelled first, then the service started by the earlier
                    // tap is stopped with the stored intent.
                    model.recordJob?.cancel()
                    context.stopService(model.intent)
                } catch (e: Exception) {
                    Toast.makeText(context, "Something error", Toast.LENGTH_LONG).show()
                }
            }
        }
    }
    
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // While recording, empty weighted Boxes hold the side slots so the record button stays in
        // the middle third of the row.
        if (recordState.isRecording) {
            Box(modifier = Modifier.weight(1f))
        } else {
            Icon(
                imageVector = Icons.Filled.Replay,
                contentDescription = "Done",
                modifier = Modifier
                    .weight(1f)
                    .clip(CircleShape)
                    .clickable(
                        onClick = {
                            AnalyticsTracker.logEvent("scRecord_CLICK_Rerecord")
                            showToast(context, "Coming soon!")
                        }
                    ),
                tint = colorCard
            )
        }
        
        AppButton(
            onClick = {
                AnalyticsTracker.logEvent("scRecord_CLICK_Record")
                
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    // The launcher is nullable, so nothing happens if it was never set. This tap
                    // does not start recording, so after the permission is granted the user must
                    // tap again.
                    AudioPermissionHelper.permissionLauncher?.launch(Manifest.permission.RECORD_AUDIO)
                } else {
                    startStopRecord(context)
                }
                
            },
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(vertical = 8.dp)
        ) {
            // The button shows a stop icon while recording and a mic icon otherwise.
            if (recordState.isRecording) {
                Icon(imageVector = Icons.Filled.Stop, contentDescription = "Record", tint = colorAccent)
            } else {
                Icon(imageVector = Icons.Filled.Mic, contentDescription = "Record", tint = colorAccent)
            }
        }
        
        if (recordState.isRecording) {
            Box(modifier = Modifier.weight(1f))
        } else {
            Icon(
                imageVector = Icons.Filled.Done,
                contentDescription = "Done",
                modifier = Modifier
                    .weight(1f)
                    .clip(CircleShape)
                    .clickable(
                        onClick = {
                            AnalyticsTracker.logEvent("scRecord_CLICK_Complete")
                            if (recordDuration <= 3) {
                                // A duration of 3 or less shows this hint and stays on the screen;
                                // with 4 the tap navigates to translation instead.
                                showToast(context, "Recording for more than 3 seconds will help you communicate better with your pet!")
                            } else {
                                // The recording goes on to be translated.
                                navController.navigateTo(
                                    context,
                                    directionOf(OldTranslateDestination.routeName + "/" + UrlCodec.encodeUri(model.transcript))
                                )
                            }
                        }
                    ),
                tint = colorSecondary
            )
        }
    }
}
