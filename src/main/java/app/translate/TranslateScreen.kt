/*
 * Composes the saved-translations screen: it collects the view model's UI state, calls getSound in
 * a launched effect, and passes the state to showState, whose content shows an empty placeholder
 * or the history list with a banner ad under it.
 */
package app.translate

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import ads.AdsInline as BannerComposable
import androidx.compose.runtime.LaunchedEffect
import app.navigation3.NavigationActions
import app.slider.showState
import com.example.lannenix.ui.screen.translate.mytranslate.MyTranslateViewModel
import haki.tracker.AdsSdk

@Composable
fun TranslateContent(modifier: Modifier = Modifier, navController: NavigationActions) {
    val context = LocalContext.current

    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so recomposition
    // reuses it rather than building a new one.
    val viewModel: MyTranslateViewModel = viewModel()
    // Each new uiState value triggers recomposition, which re-evaluates the isEmpty branch below.
    val state by viewModel.uiState.collectAsState()
    // The saved translations are read once each time the screen enters composition.
    LaunchedEffect(true) {
        viewModel.getSound()
    }
    showState(
        modifier = modifier,
        state = state,
        content = {
            Column(modifier = Modifier.fillMaxSize()){
                // weight(1f) lets this column take all the height the banner leaves, keeping the
                // ad pinned to the bottom.
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(
                        start = 8.dp,
                        end = 8.dp,
                        bottom = 8.dp
                    ),
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    Box(modifier = Modifier.weight(1f)){
                        if(state.isEmpty){
                            EmptyTranslateScreen()
                        }else{
                            TranslateHistoryList(navController = navController)
                        }
                    }
                }
                // The banner's placement is looked up by the name haki_default.
                BannerComposable(AdsSdk.getPlacement("haki_default").banner())
            }
        }
    )

}
