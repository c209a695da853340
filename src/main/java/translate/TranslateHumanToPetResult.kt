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
import haki.tracker.AdsSdk
import norletor.lannenix.petjokes.humantodog.R
import app.slider.v_2
import app.slider.w_2
import u0.o0_2

/**
 * Result screen shown after a human-to-pet translation.
 */

@androidx.compose.runtime.Composable
fun ResultScreen(model: HumanToPetModel) {
    // Order matters here. clip comes before background so the fill gets rounded corners. Both
    // paddings follow background so they sit inside the filled area.
    val size = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(12.dp))
        .background(AppColors.colorAccent)
        .padding(vertical = 20.dp)
        .padding(horizontal = 16.dp)
        .shadow(4.dp, ambientColor = Color(857382550), spotColor = Color(857382550))
    Column(modifier = size) {
        // The heading is limited to one line and cut with an ellipsis.
        v_2.b(
            "Translate result",
            fontWeight = j3.y_2.l,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // No maxLines is set, so the translated text wraps in full.
        v_2.b(
            model.text,
            modifier = Modifier.padding(vertical = 4.dp),
            color = AppColors.colorHint,
            fontSize = 14.sp,
            fontWeight = j3.y_2.k,
            overflow = TextOverflow.Ellipsis
        )
        o0_2.a(
            painter = af.e_2.U(model.imageUrl, af.e_2.T(R.drawable.placeholder_loading_drawable)),
            contentDescription = null,
            modifier = Modifier.height(200.dp).fillMaxWidth().padding(8.dp),
            contentScale = u2.f_2.a_2.e
        )
    }
}


@Composable
fun ResultScreenWithNav(
    navController: NavigationActions,
    model: HumanToPetModel,
) {
    // Read once here and passed to both the top bar and the content.
    val ctx = LocalContext.current

    // Track screen view
    LaunchedEffect(true) {
        AdTracking.logEvent("scCompleteTranslate_VIEW")
    }

    // On system back: track the event, then hand over to the nav controller
    val onBackHandler = remember(navController) {
        {
            // Tracked before navigating, so the event is sent even if navigation leaves the
            // screen.
            AdsSdk.instance.trackSender.track("scCompleteTranslate_BACK")
            navController.handleDeepLink()
        }
    }

    // Intercepts system back only while this composable is in the composition.
    BackHandler(onBack = onBackHandler)

    w_2.a {
        Scaffold(
            modifier = Modifier
                .fillMaxSize(),
            topBar = { ResultTopBarLambda(0, ctx, navController) },
            containerColor = AppColors.scaffoldBackground,
            contentColor = AppColors.scaffoldContent,
            content = { ResultColumnContent(0, ctx, model, navController) }
        )
    }
}
