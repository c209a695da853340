/*
 * Draws a home icon whose click shows the home-click interstitial. When the ad's completion
 * callback runs, it navigates to the home destination with unchanged options and without requiring
 * the screen to be resumed.
 */
package app.fakecall

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import app.navigation3.NavigationActions
import app.navigation.destinations.HomeDestination
import app.navigation3.navigateWithTryCatch
import ads.fullscreen.FullscreenAdLoader
import haki.tracker.AdsSdk
import app.theme.AppColors

@Composable
fun TopAppBarCallLambda(context: Context,navigator: NavigationActions) {

    // The empty contentDescription gives screen readers no label for this icon.
    Icon(
        imageVector = Icons.Filled.Home,
        contentDescription = "",
        modifier = Modifier
            .clip(CircleShape)
            .clickable(onClick = {
                val placement = AdsSdk.getPlacement("scEndCall_CLICK_Home").interstitial()
                FullscreenAdLoader.show(
                    ad = placement,
                    activity = context as Activity,
                    onComplete = {
                        navigator.navigateWithTryCatch(
                            context = context,
                            route = HomeDestination,
                            onlyIfResumed = false,
                            builder = NoOpNavigationErrorCallback
                        )
                    }
                )
            })
            .padding(6.dp),
        tint = AppColors.colorTextPrimary
    )
}
