/*
 * Draws a full-width row of three equal-width tab buttons whose selection is kept in a
 * caller-owned index state. Each tap logs a tracking event, writes the tab's position into that
 * state and tells the translate view model which tab is active. The Gallery tab also asks the
 * my-translate view model to fetch sounds. Button backgrounds are read from the state on every
 * recomposition, so the highlight follows any change to it.
 */
package translate

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.AppColors.colorPrimaryVariant as SelectedTabColor
import app.theme.AppColors.colorCard as TabContentColor
import app.theme.AppColors.colorBackground as UnselectedTabColor
import com.example.lannenix.ui.screen.translate.mytranslate.MyTranslateViewModel
import com.example.lannenix.ui.screen.translate.translate.TranslateV1ViewModel
import app.slider.AppButton as IconTextButton
import ui.button.ThemeDefaults as AppButtonDefaults
import app.pet.PetType as TranslateTab
import tracking.AdTracking

/**
 * The value in pagerState is meant to stay between 0 and 2; any other value leaves no button
 * highlighted.
 */
@Composable
fun tabPager (pagerState: MutableState<Int>) {
    // List order sets the indices written to pagerState: Dog is 0, Cat is 1 and Gallery is 2.
    val tabs = listOf(TranslateTab.Dog, TranslateTab.Cat, TranslateTab.Gallery)
    // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so other screens
    // under that owner share this state.
    val translateViewModel: TranslateV1ViewModel = viewModel()
    val myTranslateVM: MyTranslateViewModel = viewModel()
    val context = LocalContext.current
    Row(
        modifier = Modifier.fillMaxWidth().padding(0.dp,0.dp,0.dp,8.dp),
    ) {
        tabs.forEachIndexed { index, tab ->
            val label = context.getString(tab.titleRes)
            // The event name uses the localized title, so it changes with the app language.
            val onClick = {
                AdTracking.track("scTranslate_CLICK_" + context.getString(tab.titleRes))
                pagerState.value = index
                translateViewModel.selectTab(tab)
                if (tab == TranslateTab.Gallery) {
                    // Runs on every Gallery tap, including repeated taps while Gallery is already
                    // selected.
                    myTranslateVM.getSound()
                }
            }
            // weight(1f) gives each of the three buttons a third of the row width.
            IconTextButton(
                onClick,
                Modifier.weight(1f).height(44.dp),
                label,
                TextStyle(fontWeight = FontWeight.SemiBold),
                colors = AppButtonDefaults.buttonColors().copy(
                    if (pagerState.value == index) SelectedTabColor else UnselectedTabColor,
                    TabContentColor
                ),
                shape = MaterialTheme.shapes.small,
                elevation = AppButtonDefaults.buttonElevation().copy(0.dp, 0.dp),
                contentPadding = PaddingValues(vertical = 0.dp),
                iconPadding = PaddingValues(0.dp),
                leadingIcon = {
                Image(
                    painterResource(tab.iconRes),
                    "",
                    Modifier.size(24.dp),
                    contentScale = ContentScale.Crop
                )
            })
        }
    }
}
