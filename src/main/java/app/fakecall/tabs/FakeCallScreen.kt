/*
 * Shows pet contacts as a two-column grid of cards, dogs or cats depending on the type passed in,
 * read from the view model's state. Tapping a card first checks camera permission. With
 * permission, a click event is logged and an interstitial is shown whose completion callback,
 * ItemChosenAction, navigates to the incoming call screen. Without it, the permission is requested
 * with CallContactAction. ItemCard only draws a card and forwards the click, and the action passed
 * by each tab decides what happens.
 */
package app.fakecall.tabs

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.rememberAsyncImagePainter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.example.lannenix.ui.screen.fakecall.FakeCallViewModel
import norletor.lannenix.petjokes.humantodog.R
import app.model.PetType
import app.model.Contact
import app.navigation3.NavigationActions
import app.theme.AppColors
import tracking.AdTracking
import app.util3.showToast
import haki.tracker.AdsSdk
import ads.fullscreen.FullscreenAdLoader
import app.permission.AppPermission
import app.permission.CameraPermissionHelper
import com.example.lannenix.ui.screen.fakecall.CallContactAction
import com.google.firebase.crashlytics.FirebaseCrashlytics

@Composable
fun FakeCallScreen(navController: NavigationActions, type: PetType) {
    val context = LocalContext.current
    // viewModel() returns the instance held by the nearest ViewModel store owner, so the contact
    // lists persist across recompositions rather than being rebuilt each time.
    val viewmodel: FakeCallViewModel = viewModel()
    // collectAsState recomposes the screen whenever the view model's state flow emits, so new
    // contact lists redraw the grid.
    val screenState by viewmodel.state.collectAsState()

    // Any type other than Dog falls to the cat list in the else branch.
    if (type == PetType.Dog) {
        LazyColumn {
            // Groups contacts into rows of two, keeping partial windows. Five contacts give
            // [[a,b],[c,d],[e]], so an odd count ends with a one-card row, and an empty list gives
            // no rows.
            val items = screenState.dogContacts.windowed(2, 2, partialWindows = true)
            items(items) { item ->
                Row(modifier = Modifier.fillMaxWidth()) {
                    item.forEach {
                        // The weight shares the row's width between the cards of a row. fill =
                        // false lets a card measure narrower than its share instead of being
                        // forced to fill it.
                        ItemCard(it, Modifier.weight(1f, fill = false)) {
                            try {
                                // Without camera permission it is asked for, and the call opens
                                // once granted (no event, no ad). A context that is not an
                                // Activity throws here and ends in the catch below.
                                if (CameraPermissionHelper.hasPermission(context as Activity, AppPermission.CAMERA)) {
                                    // The event is logged before the ad is requested, under the
                                    // same key that names the ad placement.
                                    AdTracking.logEvent("scFakeCall_tabDog_ItemDog_CLICK")
                                    val ad = AdsSdk.getPlacement("scFakeCall_tabDog_ItemDog_CLICK").interstitial()
                                    // The navigation is passed as onComplete, so the call screen
                                    // opens from the ad loader's callback rather than directly
                                    // from this click.
                                    FullscreenAdLoader.show(
                                        ad,
                                        context as Activity,
                                        onComplete = ItemChosenAction(context, it, navController)
                                    )
                                } else {
                                    CameraPermissionHelper.requestCameraPermission(context, CallContactAction(context, it, navController))
                                }
                            } catch (e: Exception) {
                                // Any Exception, including a failed Activity cast, is printed,
                                // reported to Crashlytics and shown as a generic toast, so it does
                                // not propagate out of the click handler.
                                e.printStackTrace()
                                FirebaseCrashlytics.getInstance().recordException(e)
                                context.showToast("Something error")
                            }
                        }
                    }
                }
            }
        }
    } else {
        LazyColumn {
            val items = screenState.catContacts.windowed(2, 2, partialWindows = true)
            items(items) { item ->
                Row(modifier = Modifier.fillMaxWidth()) {
                    item.forEach {
                        // The cat tab passes a TrackAndShowAd object, which runs the same
                        // permission, ad and navigation steps as the dog lambda above but logs a
                        // cat event key.
                        ItemCard(it, Modifier.weight(1f, fill = false), TrackAndShowAd(context, it, navController))
                    }
                }
            }
        }
    }
}

/**
 * Draws one contact card: an image box clipped to rounded corners with the name below it. The
 * whole box is the click target, and the click is forwarded unchanged to onClick.
 */
@Composable
fun ItemCard(
    item: Contact,
    modifier: Modifier,
    onClick: () -> Unit
) {
    Column(modifier = modifier) {
        Box(
            modifier = Modifier
                .padding(4.dp)
                .aspectRatio(0.6f)
                .clip(RoundedCornerShape(10.dp))
                .background(AppColors.colorCard)
                .clickable {
                    onClick()
                }
        ) {
            Icon(
                imageVector = Icons.Default.Call,
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd),
                tint = AppColors.colorCardIcon
            )
            // Box draws children in order, so the sub-image and animation declared after this
            // full-size image are layered on top of it. The placeholder drawable is shown while
            // the URL loads.
            Image(
                painter = rememberAsyncImagePainter(
                    model = item.imageUrl,
                    placeholder = painterResource(id = R.drawable.placeholder_loading_drawable)
                ),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // The smaller image sits in the top end corner, 70dp wide and, by the same 0.6 ratio,
            // about 117dp tall.
            Image(
                painter = rememberAsyncImagePainter(item.subImageUrl),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(6.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .width(70.dp)
                    .aspectRatio(0.6f),
                contentScale = ContentScale.Crop
            )
            // The animation is chosen from the contact id, not from the tab. Any id containing
            // "dog" gets the dog animation, and every other id gets the cat one.
            val isDog = item.id.contains("dog")
            // .value is null until the raw resource has loaded; the animation appears once the
            // composition is set and then loops without end.
            val composition = rememberLottieComposition(
                LottieCompositionSpec.RawRes(if (isDog) R.raw.dog_reject else R.raw.cat_reject)
            ).value
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 20.dp)
                    .size(75.dp),
                iterations = LottieConstants.IterateForever
            )
        }
        Text(
            text = item.name,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
