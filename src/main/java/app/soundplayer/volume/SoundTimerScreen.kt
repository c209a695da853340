/*
 * Renders the sound player's timer picker and a countdown label, both driven by the timerState
 * flow of a SoundPlayerViewModel obtained through Hilt. Picking a menu option closes the menu and
 * logs the placement event. It then starts the countdown directly, or, when the state is locked
 * and the option is longer than 5 seconds, shows a rewarded ad first and starts the countdown only
 * after the ad reports it was shown. The lock icons read both timerState.locked and
 * AppPreferences.isHideAd, and the rewarded path writes isHideAd. PlayInTimerLabel shows remaining
 * time only while a countdown runs.
 */
package app.soundplayer.volume

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material.icons.rounded.ExpandLess
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.lannenix.ui.screen.sound.soundplayer.SoundPlayerViewModel
import norletor.lannenix.petjokes.humantodog.R
import haki.tracker.AdsSdk
import ads.core.AdLifecycleEvent
import app.soundplayer.updateTimerState
import tracking.AdTracking
import app.slider.AppButton
import ui.button.ThemeDefaults as AppButtonDefaults
import app.navigation3.NavigationActions
import app.preferences.AppPreferences
import app.ui.style.HakiBorder as AppButtonBorder
import app.theme.AppColors.colorAccent
import app.theme.AppColors.colorCard
import app.theme.AppColors.colorPrimary
import app.theme.AppColors.colorSurface

@Composable
fun SoundTimerMenu(
    navController: NavigationActions
) {

    val viewModel: SoundPlayerViewModel = hiltViewModel()

    // collectAsState recomposes this menu on each timerState emission, so the selected label,
    // button colours, item highlighting and lock icons all follow timerUi and locked.
    val timerState by viewModel.timerState.collectAsState()
    val context = LocalContext.current
    // Menu visibility is remembered across recompositions. The button toggles it, while dismissing
    // the menu or clicking any item clears it.
    var expanded by remember { mutableStateOf(false) }

    // Each pair is a display label and its length in seconds, listed in menu order. The seconds
    // values are distinct, so each timerUi value matches at most one option.
    val timerOptions = listOf(
        "Off" to 0,
        "5s" to 5,
        "15s" to 15,
        "30s" to 30,
        "45s" to 45,
        "1m" to 60,
        "2m" to 120,
        "5m" to 300
    )

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Text(
            text = stringResource(R.string.timer)
        )

        // first throws NoSuchElementException when no option matches, so timerUi must hold one of
        // these eight values. For example, timerUi 60 picks "1m" and timerUi 10 would fail during
        // composition.
        val selected = timerOptions.first { it.second == timerState.timerUi }
        // With no timer (0) the button uses the accent fill; any active timer swaps to a surface
        // fill with accent text.
        AppButton(
            onClick = {
                AdTracking.logEvent("scPlaySound_CLICK_Timer")
                expanded = !expanded
            },
            text = selected.first,
            shape = RoundedCornerShape(6.dp),
            colors = AppButtonDefaults.colors().copy(
                containerColor = if (timerState.timerUi == 0) colorAccent else colorSurface,
                contentColor = if (timerState.timerUi == 0) colorCard else colorAccent
            ),
            border = AppButtonBorder(AppButtonDefaults.border().width, colorPrimary),
            contentPadding = PaddingValues(start = 10.dp, top = 6.dp, end = 10.dp, bottom = 6.dp),
            iconPadding = PaddingValues(horizontal = 8.dp),
            trailingIcon = {
                Icon(
                    imageVector = if (expanded) Icons.Rounded.ExpandLess else Icons.Rounded.ArrowDropDown,
                    contentDescription = "ArrowDrop",
                    modifier = Modifier.size(18.dp),
                    tint = if (timerState.timerUi == 0) colorCard else colorAccent,
                )
            }
        )


        // The menu shows while expanded is true. Its offset shifts it 60dp horizontally from its
        // anchor.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .wrapContentSize()
                .background(MaterialTheme.colorScheme.surface)
                .border(
                    2.dp,
                    Color.Black,
                    shape = RoundedCornerShape(6.dp)
                ),
            offset = DpOffset(60.dp, 0.dp)
        ) {
            // One item per option. The option whose seconds equal timerUi is drawn at 20sp bold
            // and the others at 16sp normal.
            timerOptions.forEach { (label, seconds) ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = label,
                            modifier = Modifier.fillMaxSize(),
                            style = MaterialTheme.typography.bodyLarge.copy(
                                color = Color.Black,
                                fontSize = if (timerState.timerUi == seconds) 20.sp else 16.sp,
                                fontWeight = if (timerState.timerUi == seconds)
                                    FontWeight.Bold
                                else
                                    FontWeight.Normal
                            )
                        )
                    },
                    onClick = {
                        expanded = false
                        val placementName = "scPlaySound_SelectTimer_CLICK";
                        val adSDK =  AdsSdk.getPlacement(placementName);
                        AdTracking.logEvent(placementName)
                        val isLocked = timerState.locked;
                        // Timers longer than 5s need a rewarded ad while locked
                        if(isLocked && seconds >5) {
                            // The cast requires the composition's context to be an Activity. The
                            // callback receives ad lifecycle events, and only AdShown starts the
                            // timer; any other event leaves the timer state as it was.
                            adSDK.rewarded().show(context as Activity) { isSuccess ->
                                if (isSuccess is AdLifecycleEvent.AdShown) {
                                    // The timer state flag is set to true before startTimerCount and
                                    // reset to false after it, so startTimerCount runs between the two
                                    // updates.
                                    viewModel.updateTimerState(true)
                                    // Writing true here removes the lock icons from every later
                                    // menu opening, even though timerState.locked itself is not
                                    // changed by this path.
                                    AppPreferences.isHideAd = true;
                                    // The chosen seconds are passed unchanged, so picking "2m"
                                    // starts a 120-second count.
                                    viewModel.startTimerCount(seconds)
                                    viewModel.updateTimerState(false)
                                }
                            }
                        }else{
                            // Runs when unlocked, or for Off (0) and 5s, which never need an ad;
                            // Off passes 0 to startTimerCount.
                            viewModel.startTimerCount(seconds)
                        }

                    },
                    trailingIcon = {
                        if (timerState.locked && seconds > 5) {
                            // The !! throws if isHideAd is null. For example, with locked true and
                            // isHideAd false, the "30s" item shows a lock, while "5s" and "Off"
                            // never do. After a rewarded ad has been shown, no item shows a lock.
                            if (!AppPreferences.isHideAd!!) {
                                Icon(
                                    imageVector = Icons.Rounded.Lock,
                                    contentDescription = "Lock",
                                    modifier = Modifier.size(24.dp)
                                )
                            }
                        }
                    }
                )
            }
        }

    }

}


/**
 * Shows the pending-play countdown while timerState.isCountDown is true and renders nothing
 * otherwise.
 */
@Composable
fun PlayInTimerLabel() {

    val viewModel: SoundPlayerViewModel = hiltViewModel()

    val timerState by viewModel.timerState.collectAsState()

    if(timerState.isCountDown){
        // The text joins the play_in string, a space and countDownValue, so a value of 12 appends
        // " 12" to the localized prefix.
        Text(
            text = stringResource(R.string.play_in) + " " + timerState.countDownValue,
        )
    }
}
