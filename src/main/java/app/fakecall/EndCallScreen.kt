/*
 * Renders the end-of-call screen in Compose. A remembered flag starts true, and a launched effect
 * clears it after a delay, which hides the "End call" label. Back and the top bar's icons each go
 * through helper objects that take the context and navigator. The contact's photo loads
 * asynchronously, with a placeholder shown until it arrives.
 */
package app.fakecall

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.Contact
import app.navigation3.NavigationActions
import app.theme.AppColors
import coil.compose.rememberAsyncImagePainter
import norletor.lannenix.petjokes.humantodog.R

/**
 * The screen after a fake call: the contact's photo and name, "End call" under them for the
 * first two seconds; back returns to the list and the home icon goes home, each through its ad.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun endCall(navigator: NavigationActions, contact: Contact) {
    val context = LocalContext.current
    // remember keeps the flag across recompositions; it goes back to true only when the screen
    // enters composition again.
    var justEnded by remember { mutableStateOf(true) }
    // Keyed on a constant, the effect starts once when the screen enters composition. If the
    // screen leaves before the delay ends, the effect is cancelled and the flag is left untouched.
    LaunchedEffect(true) {
        endCallDelayCoroutine()
        // Writing this state triggers a recomposition, which drops the label.
        justEnded = false
    }
    // System back is intercepted here, so it runs BackAdOnEndCall instead of popping the back
    // stack.
    BackHandler(onBack = BackAdOnEndCall(context, navigator))

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = EndCallCache.endCallLambda,
                navigationIcon = { CallScreenContent(context, navigator) },
                actions = { TopAppBarCallLambda(context, navigator) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.background)
            )
        },
        containerColor = AppColors.background,
        contentColor = AppColors.onBackground
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // Coil loads imageUrl asynchronously and shows the placeholder until the image
            // arrives. size and then clip crop the result to a 120 dp circle.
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
            Text(text = contact.name, modifier = Modifier.padding(top = 16.dp), fontSize = 24.sp)
            // Only the label depends on justEnded; the photo and the name stay on screen.
            if (justEnded) {
                Text(text = stringResource(R.string.end_call), fontSize = 16.sp)
            }
        }
    }
}
