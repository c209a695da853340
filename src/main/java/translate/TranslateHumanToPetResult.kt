/*
 * Shows a translation result. The wrapper logs a view event once and routes both system back and
 * the top bar button through one logged back callback. It then lays out a Scaffold whose padded
 * body renders a card with a fixed heading, the translated text and an image loaded from the
 * model's URL.
 */
package translate

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation3.NavigationActions
import app.model.HumanToPetModel
import app.theme.AppColors
import tracking.AdTracking
import norletor.lannenix.petjokes.humantodog.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import app.slider.BackButton
import app.slider.ScreenContainer
import coil.compose.rememberAsyncImagePainter

/**
 * Result screen shown after a human-to-pet translation.
 */

@androidx.compose.runtime.Composable
fun ResultScreen(model: HumanToPetModel) {
    // The clip and background come before the padding, so the accent fills the padded card. The
    // shadow comes last, so it applies to the inner content area.
    val size = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(12.dp))
        .background(AppColors.colorAccent)
        .padding(vertical = 20.dp)
        .padding(horizontal = 16.dp)
        .shadow(4.dp, ambientColor = Color(857382550), spotColor = Color(857382550))
    Column(modifier = size) {
        Text(
            "Translate result",
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // No maxLines is set, so long text wraps; the ellipsis only shows if the parent limits
        // height.
        Text(
            model.text,
            modifier = Modifier.padding(vertical = 4.dp),
            color = AppColors.colorHint,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Ellipsis
        )
        // Coil loads imageUrl asynchronously and shows the placeholder meanwhile. Fit keeps the
        // aspect ratio inside the 200 dp box.
        Image(
            painter = rememberAsyncImagePainter(model.imageUrl, placeholder = painterResource(R.drawable.placeholder_loading_drawable)),
            contentDescription = null,
            modifier = Modifier.height(200.dp).fillMaxWidth().padding(8.dp),
            contentScale = ContentScale.Fit
        )
    }
}


@Composable
fun ResultScreenWithNav(
    navController: NavigationActions,
    model: HumanToPetModel,
) {
    // Track screen view
    LaunchedEffect(true) {
        // Keyed on a constant, so the event is logged once per entry into composition, not on each
        // recomposition.
        AdTracking.logEvent("scCompleteTranslate_VIEW")
    }

    // On system back: track the event, then hand over to the nav controller
    val onBackHandler = remember(navController) {
        {
            AdTracking.logEvent("scCompleteTranslate_BACK")
            navController.handleDeepLink()
            // Makes the lambda's type () -> Unit whatever handleDeepLink returns, as BackHandler
            // and BackButton expect.
            Unit
        }
    }

    // The same remembered lambda serves the top bar button too; remember(navController) rebuilds
    // it only when the controller changes.
    BackHandler(onBack = onBackHandler)

    ScreenContainer {
        Scaffold(
            modifier = Modifier
                .fillMaxSize(),
            topBar = { ResultTopBarLambda(onBackHandler) },
            containerColor = AppColors.scaffoldBackground,
            contentColor = AppColors.scaffoldContent,
            content = { ResultColumnContent(it, model) }
        )
    }
}

/** The result's top bar: its title and a back button that leaves as system back does. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ResultTopBarLambda(onBack: () -> Unit) {
    // The container colour matches the scaffold background, so the bar does not stand out.
    TopAppBar(
        title = ResultComposablesB.titleContent,
        navigationIcon = { BackButton(onClick = onBack) },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.scaffoldBackground)
    )
}

@Composable
private fun ResultColumnContent(padding: PaddingValues, model: HumanToPetModel) {
    // The Scaffold's inner padding comes first so the content clears the top bar, then a further
    // 16 dp inset.
    Column(Modifier.padding(padding).padding(16.dp)) {
        ResultScreen(model)
    }
}
