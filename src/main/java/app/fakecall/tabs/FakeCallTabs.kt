/*
 * Shows a two-page horizontal pager of fake-call screens, dog on page 0 and cat on page 1, along
 * with a row of buttons that switches between them. Both composables read one shared PagerState,
 * which is their only link. Tapping a button shows an interstitial ad. The ad's callback then
 * animates the pager to that button's index, and the button whose index equals the current page is
 * drawn highlighted. The order of the tabs list must match the page order in the pager.
 */
package app.fakecall.tabs

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model.PetType
import app.navigation3.NavigationActions
import app.theme.AppColors
import app.slider.AppButton as ButtonWithDefaultShape
import ui.button.defaultTextStyle as defaultButtonColors
import haki.tracker.AdsSdk
import norletor.lannenix.petjokes.humantodog.R
import kotlinx.coroutines.launch

@Composable
fun PagerScreen(pagerState: PagerState, navController: NavigationActions) {
    HorizontalPager(
        state = pagerState, modifier = Modifier.padding(horizontal =  10.dp)
    ) { page ->
        when (page) {
            // Any page index other than 0 or 1 renders nothing, so the pager state's page count
            // should be 2.
            0 -> FakeCallScreen(navController,PetType.Dog)
            1 -> FakeCallScreen(navController,PetType.Cat)
        }
    }
}

@Composable
fun TabRow(pagerState: PagerState) {
    val configuration = LocalConfiguration.current
    // Each button gets half of this width so the two tabs fill the row, e.g. 360 dp gives 180 dp
    // per button.
    val screenWidth = configuration.screenWidthDp.toFloat()
    val context = LocalContext.current
    val tabs=
        listOf(
            PetType.Dog,
            PetType.Cat
        )
    // This scope is needed because animateScrollToPage is a suspend function and the ad callback
    // is not; it is cancelled when this composable leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    // The selection is shown only by the button container color, because the indicator and divider
    // are empty.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = Modifier.padding(vertical = 10.dp),
        containerColor = AppColors.colorTransparent,
        indicator = {},
        divider = {}
    ) {
        // The placement name is built from the tab's name (Dog, Cat), the same in every locale.
        // The context must be an Activity, or the cast fails at the tap.
        tabs.forEachIndexed { index, tab ->
            ButtonWithDefaultShape(onClick = {
                // An interstitial ad is shown before switching to the tapped page
                AdsSdk.getPlacement("scFakeCall_CLICK_"+tab.name).interstitial().show(
                    context as Activity) {

                    // The page changes only when the callback passed to show is invoked; the tap
                    // itself does not scroll.
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(index)
                    }
                }
            }, text = context.getString(tab.labelRes), textStyle = TextStyle(
                fontWeight =  FontWeight.Bold,
            ),
                modifier = Modifier
                    .width((screenWidth/2).dp),
                colors = defaultButtonColors().copy(
                    containerColor = if (pagerState.currentPage== index) AppColors.colorPrimaryVariant else AppColors.colorBackground,
                    contentColor = AppColors.colorCard
                ),
                contentPadding = PaddingValues(start = 50.dp, end = 50.dp, top = 8.dp, bottom = 8.dp),
                iconPadding = PaddingValues(0.dp),
                shape = RoundedCornerShape(8.dp), leadingIcon = {
                    Image(
                        painter = painterResource(id = if (index==0) R.drawable.ic_dog else R.drawable.ic_cat),
                        contentDescription = "",
                        modifier = Modifier
                            .size(26.dp)
                            .padding(horizontal = 2.dp)
                    )

                } )

        }

    }
}
