/*
 * Handles the Save click by looking up the save-click ad placement and asking the view model to
 * save the translation.
 */
package translate2

import haki.tracker.AdsSdk
import android.content.Context
import app.navigation3.NavigationActions
import com.example.lannenix.ui.screen.translate.translate.TranslateViewModel

class SaveClickAction(
    private val context: Context,
    private val model: TranslateViewModel,
    private val navController: NavigationActions
) : () -> Unit {
    override fun invoke() {
        val placement = AdsSdk.getPlacement("scTranslate_CLICK_Save")
        val showAds = ShowInterstitialAd(placement, context, navController)
        // showAds gets the saved file path from the view model's success callback; nothing here
        // runs it directly.
        model.saveTranslation(context, onSuccess = showAds)
    }
}
