/*
 * Builds the home screen and a reusable card button that shows the fake call image. HomeScreen
 * logs a view event when it enters composition and raises the usage counter in AppPreferences. On
 * some visits it opens a rating dialog, which sends the star value to RatePromptCallback and the
 * later tap to LaterClickHandler. Pressing back logs an event, shows an exit interstitial and
 * finishes the activity from that call's callback. The layout records the Scaffold's measured size
 * in state and passes it to HomeScaffold, together with the Options, context and navigation
 * actions.
 */
package app.home

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.preferences.AppPreferences
import app.navigation3.NavigationActions
import app.dialogs.RatingDialog
import config.Options
import tracking.AdTracking
import haki.tracker.AdsSdk
import tracking.AdTracking as AppLogs
import app.slider.ScreenContainer as ScreenBackground
import ui.button.ThemeDefaults
import app.ui.style.HakiBorder as CallButtonBorder
import app.ui.style.HakiItemColors as CallButtonColors
import app.ui.style.HakiElevation as CallButtonElevation
import norletor.lannenix.petjokes.humantodog.R

/**
 * Card-style button: a clickable Surface holds either the loading content or a fixed image, with a
 * gradient caption strip along its bottom and optional trailing content over its top end. Most
 * styling parameters go straight to the Surface. The caption's color, size, weight and shadow are
 * set here and override those fields of textStyle.
 */
@Composable
fun FakeCallButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String = "",
    textStyle: TextStyle = TextStyle(textAlign = TextAlign.Center),
    padding: PaddingValues = PaddingValues(4.dp),
    showRating: Boolean = true,
    shape: Shape = ThemeDefaults.shape(),
    colors: CallButtonColors = ThemeDefaults.colors(),
    buttonElevation: CallButtonElevation = ThemeDefaults.elevation(),
    border: CallButtonBorder = ThemeDefaults.border(0.dp, AppColors.colorPrimary),
    contentPadding: PaddingValues = ThemeDefaults.ContentPadding,
    outerPadding: PaddingValues = PaddingValues(start = 8.dp, top = 6.dp, end = 8.dp, bottom = 0.dp),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onLoading: (@Composable () -> Unit)? = null,
    elevation: Dp = 40.dp,
    trailingContent: (@Composable () -> Unit)? = null
) {
    // A click reaches onClick only while showRating is true. With showRating false the Surface
    // stays clickable but nothing is called.
    val handleOnClick: () -> Unit = {
        if (showRating) onClick()
    }

    // outerPadding is applied outside the Surface, so the trailing overlay below lines up with the
    // card's corner rather than with the padding edge.
    Box(
        modifier = modifier.padding(outerPadding)
    ) {
        // Tonal and shadow elevation both take buttonElevation.defaultElevation. The border is
        // rebuilt as a BorderStroke from border's width and color, so the default 0.dp width draws
        // no visible border.
        Surface(
            onClick = handleOnClick,
            modifier = Modifier,
            shape = shape,
            color = colors.containerColor,
            tonalElevation = buttonElevation.defaultElevation,
            shadowElevation = buttonElevation.defaultElevation,
            border = BorderStroke(border.width, border.color),
            interactionSource = interactionSource
        ) {
            Box {
                // When onLoading is given it replaces the image entirely, and the caption strip is
                // still drawn over it.
                if (onLoading != null) {
                    onLoading()
                } else {
                    // The image is fixed at 100 dp high and fills the width, and Crop scales it to
                    // cover that box and cuts off whatever overflows.
                    Image(
                        painter = painterResource(id = R.drawable.image_fake_call),
                        contentDescription = null,
                        modifier = Modifier.height(100.dp).fillMaxWidth(),
                        contentScale = ContentScale.Crop
                    )
                }

                // Caption strip pinned to the bottom of the card over a vertical gradient
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .background(Brush.verticalGradient(listOf(AppColors.colorPrimary, AppColors.colorSecondary)))
                ) {
                    // padding insets only the caption text inside the strip. The strip has no
                    // height of its own and wraps the text.
                    Text(
                        text = text,
                        modifier = Modifier.padding(padding).align(Alignment.BottomCenter),
                        style = textStyle.copy(
                            color = colors.contentColor,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold,
                            shadow = Shadow(
                                color = AppColors.colorShadow,
                                offset = Offset(4f, 4f),
                                blurRadius = 4f
                            )
                        )
                    )
                }
            }
        }
        // Trailing content sits in a square box whose side is the elevation parameter, 40 dp by
        // default. It is drawn after the Surface, so it appears on top of the card.
        if (trailingContent != null) {
            Box(modifier = Modifier.align(Alignment.TopEnd).size(elevation)) {
                trailingContent()
            }
        }
    }
}
/**
 * The context must be an Activity, because the rating dialog and the back handler both cast it and
 * the cast throws otherwise.
 */
@Composable
fun HomeScreen(navController: NavigationActions) {
    // A new Options is built on every recomposition of HomeScreen, since it is not remembered.
    val option = Options()
    val context = LocalContext.current
    // Holds the Scaffold's last measured size in pixels and stays zero until the first layout
    // pass.
    var size by androidx.compose.runtime.remember { mutableStateOf(IntSize.Zero) }

    // The constant key makes this block run once each time HomeScreen enters composition, not on
    // recompositions.
    LaunchedEffect(true) {
        AdTracking.trackEvent("scHome_VIEW")
        // The !! throws if countTimeUsage is null. For example, a stored 3 becomes 4, and 4 mod 4
        // is 0, so the dialog shows; 5 through 7 skip it, and 8 shows it again.
        AppPreferences.countTimeUsage = AppPreferences.countTimeUsage!! + 1
        // Ask for a rating on every fourth visit
        if (AppPreferences.countTimeUsage!!.mod(4) == 0) {
            RatingDialog(
                context as Activity,
                RatePromptCallback(
                    context = context,
                    navController = navController
                ),
                LaterClickHandler
            ).show()
        }
    }
    BackHandler {
        AppLogs.trackEvent("scHome_BACK")
        // The activity finishes only inside the lambda passed to show, so leaving the screen
        // depends on that call invoking it.
        AdsSdk.getPlacement("scExit_Interstitial").interstitial().show(context as Activity) {
            (context as Activity).finish()
        }
    }

    ScreenBackground(background = painterResource(id = R.drawable.background_home)) {
        // onSizeChanged writes size after each layout change. rememberUpdatedState then lets
        // HomeScaffold read the newest size through the same State object.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .onSizeChanged { size = it },
            topBar = { HomeScaffoldContent(context = context, viewModel = navController) },
            containerColor = AppColors.colorPrimary,
            contentColor = AppColors.colorTextPrimary
        ) { innerPadding ->
            HomeScaffold(innerPadding, option, rememberUpdatedState(size), context, navController)
        }
    }
}
