/*
 * Renders a recording card: it collects UI state and a playback position from a Hilt-provided view
 * model and shows either a live waveform or a placeholder image, a bobbing hint bubble, a single
 * toggle button and an elapsed-time label. The button has two paths. When idle, it shows an
 * interstitial and passes the record-state update to it as the callback. When recording, it
 * updates the record state at once and then asks the view model to save. The save's success
 * callback picks one of two result routes, depending on whether a translation came back, and puts
 * a URL-encoded serialized model into the route path.
 */
package app.translate.history

import android.app.Activity
import android.content.Context
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import ui.button.ThemeDefaults as AppButtonDefaults
import com.example.lannenix.ui.screen.translate.record.RecordWaveform
import haki.tracker.AdsSdk
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Stop
import com.example.lannenix.ui.screen.translate.translate.TranslateV1ViewModel
import app.slider.AppButton
import androidx.compose.material3.Text as AppText
import app.util.encoding.UrlCodec
import norletor.lannenix.petjokes.humantodog.R
import app.navigation3.NavigationActions
import navtypes.HumanToPetModelType
import navtypes.SoundModelType
import routing.directionOf
import app.preferences.AppPreferences
import routing.navigateTo
import app.theme.AppColors
import util.formatDuration
import androidx.compose.ui.res.painterResource as rememberResourcePainter
import app.util3.showToast

/**
 * A top-level property, so AppPreferences is read once when the file's properties are initialized,
 * not on each recomposition.
 */
val countTimeUsageStart = AppPreferences.countTimeUsage

/**
 * Draws a speech bubble: a padded, clipped box holding the text, with a small tinted icon under it
 * as the tail, and the whole column bobbing vertically.
 */
@Composable
fun ResultContent(
    modifier: Modifier = Modifier,
    backgroundColor: Color = AppColors.bubbleBackground,
    textColor: Color = AppColors.bubbleText,
    content: String
) {
    // Bobbing vertical offset for the hint bubble
    val infiniteTransition = rememberInfiniteTransition(label = "")
    // Runs from -4 to 4 over 600 ms and then back again because of RepeatMode.Reverse, so one full
    // bob takes 1200 ms and moves the bubble 8 dp in total.
    val offsetY by infiniteTransition.animateFloat(
        initialValue = -4f,
        targetValue = 4f,
        animationSpec = infiniteRepeatable(
            animation = tween(600, easing = FastOutLinearInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = ""
    )

    Column(
        modifier = modifier.offset(y = offsetY.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .clip(MaterialTheme.shapes.small)
                .background(backgroundColor)
                .padding(horizontal = 24.dp, vertical = 8.dp)
        ) {
            Text(
                text = content,
                style = MaterialTheme.typography.titleMedium.copy(color = textColor)
            )
        }
        // The tail is tinted with the bubble's background color and pulled up 4 dp so it meets the
        // box edge.
        Icon(
            painter = painterResource(id = R.drawable.ic_rectangle),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .offset(y = (-4).dp),
            tint = backgroundColor
        )
    }
}

@Composable
fun TranslateScreen(
    modifier: Modifier = Modifier,
    navController: NavigationActions,
    isRecording: Boolean = true
) {
    // uiState and playbackPosition are collected with collectAsState without an initial value,
    // which requires them to be StateFlows; each emission recomposes this screen.
    val uiStateViewModel: TranslateV1ViewModel = hiltViewModel()
    val uiState by uiStateViewModel.uiState.collectAsState()
    val playbackPosition by uiStateViewModel.playbackPosition.collectAsState()

    val context = LocalContext.current

    // Remembers a single lambda instance, so the ad callback and the stop branch call the same
    // updateRecordState entry point.
    val update = remember {
        { ctx: Context -> uiStateViewModel.updateRecordState(ctx) }
    }

    // True only when the UI is neither recording nor playing; derivedStateOf re-reads the
    // state-backed uiState, so it recomputes when either flag changes, even with no remember keys.
    val isShowButtonRecord by remember {
        derivedStateOf { uiState.isRecording.not() && uiState.isPlaying.not() }
    }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(AppColors.cardBackground)
            .padding(8.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // While recording, the animated waveform is centered in the box; otherwise a 110
                // dp cropped placeholder image fills the width.
                if (uiState.isRecording) {
                    RecordWaveform(modifier = Modifier.align(Alignment.Center))
                } else {
                    Image(
                        painter = rememberResourcePainter(R.drawable.img_default_state),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(110.dp),
                        contentScale = ContentScale.Crop
                    )
                }
            }

            // The hint text follows the same recording flag, switching between a stop prompt and a
            // tap-to-record prompt.
            val content = if (uiState.isRecording) R.string.stop_and_translate_now else R.string.tap_to_record
            ResultContent(content = stringResource(id = content))

            AppButton(
                onClick = {
                    if (uiState.isRecording.not()) {
                        // Show an interstitial before starting a new recording
                        val interstitial = AdsSdk.getPlacement("scTranslate_CLICK_Record").interstitial()
                        // The record state is toggled only from inside the callback given to show,
                        // not directly in the tap handler.
                        interstitial.show(context as Activity) { update.invoke(context) }
                    } else {
                        // The record state is updated first, then the save is launched with a
                        // success callback (result path, optional translation) and an error
                        // callback that shows a toast.
                        update.invoke(context)

                        uiStateViewModel.launchSave(
                            context,
                            { result, translation ->
                                if (translation != null) {
                                    // A non-null translation is serialized and URL-encoded before
                                    // being added to the route, so characters such as slashes
                                    // inside the value cannot split the path segment.
                                    navController.navigateTo(
                                        context,
                                        directionOf(
                                            "translate_human_to_pet_result_/" +
                                                UrlCodec.encodeUri(HumanToPetModelType.serializeAsValue(translation))
                                        )
                                    )
                                } else {
                                    // Takes the text after the last slash, for example
                                    // "/rec/a1.m4a" gives "a1.m4a"; a result with no slash is used
                                    // whole.
                                    val fileName = result.split("/").last()
                                    // The choice between the primary and secondary sound template
                                    // uses this composable's isRecording parameter, not uiState;
                                    // copy keeps the template's other fields and replaces only
                                    // name and sourceUrl.
                                    val sound = if (isRecording) {
                                        uiStateViewModel.primarySound.copy(name = fileName, sourceUrl = result)
                                    } else {
                                        uiStateViewModel.secondarySound.copy(name = fileName, sourceUrl = result)
                                    }
                                    navController.navigateTo(
                                        context,
                                        directionOf(
                                            "translate_result_/" +
                                                UrlCodec.encodeUri(SoundModelType.serializeAsValue(sound))
                                        )
                                    )
                                }
                            },
                            { context.showToast("has some errors, please try again!") }
                        )
                    }
                },
                modifier = Modifier.fillMaxWidth(0.2f),
                colors = AppButtonDefaults.buttonColors(AppColors.buttonBackground),
                contentPadding = PaddingValues(vertical = 8.dp)
            ) {
                // The icon follows the recording flag, Stop while recording and Mic otherwise, and
                // both use the same content description.
                if (uiState.isRecording) {
                    Icon(Icons.Filled.Stop, "Record", tint = AppColors.cardBackground)
                } else {
                    Icon(Icons.Filled.Mic, "Record", tint = AppColors.cardBackground)
                }
            }

            // Shows the recorded seconds from the view model as mm:ss.
            AppText(
                text = playbackPosition.formatDuration(),
                fontSize = 26.sp
            )
        }
    }
}
