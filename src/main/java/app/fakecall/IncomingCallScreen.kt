/*
 * Shows a fake incoming call from a contact, with a blurred photo background, a round avatar, the
 * contact's name and a caption, plus animated decline and accept buttons. The ringtone is fetched
 * once and shared by the playback effect and both buttons, so each way out stops the same
 * instance. Decline stops it and goes straight to the fake-call screen. Accept hands it to
 * AcceptCallAction, which stops it and shows an interstitial before the video call opens. Back
 * presses go to IncomingCallBackAction instead of popping the stack.
 */
package app.fakecall

import android.media.RingtoneManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.Contact
import app.navigation.destinations.FakeCallDestination
import app.navigation3.NavigationActions
import app.navigation3.navigateWithTryCatch
import coil.compose.rememberAsyncImagePainter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import norletor.lannenix.petjokes.humantodog.R

@Composable
fun IncomingCallScreen(navigator: NavigationActions, contact: Contact) {
    val context = LocalContext.current

    // getRingtone can return null, so every use below goes through a safe call. Remembered, so
    // the buttons stop the one that plays.
    val ringtone = remember {
        RingtoneManager.getRingtone(
            context,
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        )
    }

    // Keyed on a constant, so it starts once when the screen enters composition, is not relaunched
    // on recomposition, and is cancelled when the screen leaves.
    LaunchedEffect(true) {
        incomingPetCallViewEventCoroutine()
    }
    // The block's result is the disposal handler, so whatever RingtonePlaybackEffect returns runs
    // when the screen leaves composition. The Unit key keeps it from restarting on recomposition.
    DisposableEffect(Unit) {
        RingtonePlaybackEffect(ringtone)
    }

    // Always enabled, so system back never just pops this screen. The press goes to
    // IncomingCallBackAction with the same context, contact and navigator that the accept button
    // gets.
    BackHandler(enabled = true, onBack = IncomingCallBackAction(context, contact, navigator))

    Box(Modifier.fillMaxSize()) {
        // Full background
        Image(
            painter = rememberAsyncImagePainter(
                contact.imageUrl,
                placeholder = painterResource(R.drawable.placeholder_loading_drawable)
            ),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .blur(8.dp),
            contentScale = ContentScale.Crop
        )

        // Top info
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Uses the same URL as the background, so both images show the same photo, and the
            // placeholder shows while it loads.
            Image(
                painter = rememberAsyncImagePainter(
                    contact.imageUrl,
                    placeholder = painterResource(R.drawable.placeholder_loading_drawable)
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(120.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )

            Text(
                text = contact.name,
                modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 24.sp
            )

            Text(
                text = stringResource(R.string.incoming_call),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp
            )
        }

        // Decline
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 32.dp, bottom = 48.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Any id containing "dog" picks the dog animation and every other id picks the cat
            // one. For example, "dog_2" gives dog_reject and "bird" gives cat_reject.
            val rejectRaw = if (contact.id.contains("dog")) R.raw.dog_reject else R.raw.cat_reject
            val rejectComp = rememberLottieComposition(LottieCompositionSpec.RawRes(rejectRaw))
            // The composition value is null until the raw file is parsed, and the animation draws
            // nothing until then. After that it loops for as long as the screen is shown.
            LottieAnimation(
                composition = rejectComp.value,
                modifier = Modifier
                    .size(96.dp)
                    .padding(bottom = 4.dp)
                    .clip(CircleShape)
                    .clickable {
                        // Stopped here directly, before navigating, because decline does not go
                        // through AcceptCallAction. The false flag and the no-op options are
                        // passed on to the helper unchanged.
                        ringtone?.stop()
                        navigator.navigateWithTryCatch(
                            context,
                            FakeCallDestination,
                            false,
                            EmptyNavigationAction
                        )
                    },
                iterations = LottieConstants.IterateForever
            )
            Text(stringResource(R.string.decline), color = MaterialTheme.colorScheme.onSurface, fontSize = 16.sp)
        }

        // Accept
        Column(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 32.dp, bottom = 48.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Makes the same dog-or-cat choice as decline, so both buttons always match.
            val acceptRaw = if (contact.id.contains("dog")) R.raw.dog_accept else R.raw.cat_accept
            val acceptComp = rememberLottieComposition(LottieCompositionSpec.RawRes(acceptRaw))
            // Padding comes before clip and clickable, so the tap area is the circle inside the
            // 4dp bottom inset, the same as on the decline button.
            LottieAnimation(
                composition = acceptComp.value,
                modifier = Modifier
                    .size(96.dp)
                    .padding(bottom = 4.dp)
                    .clip(CircleShape)
                    .clickable(
                        onClick = AcceptCallAction(
                            ringtone,
                            context,
                            navigator,
                            contact
                        )
                    ),
                iterations = LottieConstants.IterateForever
            )
            Text(stringResource(R.string.accept), color = MaterialTheme.colorScheme.onSurface, fontSize = 16.sp)
        }
    }
}
