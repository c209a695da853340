package app.translate.history

import android.app.Activity
import android.content.Context
import data.HistoryRecord
import haki.Haki
import app.navigation3.NavigationActions

// shows the interstitial first, then opens the sound of the record
class InterstitialThenPlay(
    val index: Int,
    val context: Context,
    val item: HistoryRecord,
    val launcher: NavigationActions,
    val soundResources: List<Int>
) : () -> Unit {
    /**
     * The context must be an Activity; any other context makes the cast throw before the ad or
     * sound opens.
     */
    override fun invoke() {
        val interstitial = Haki.placement("scHistory_item_CLICK").interstitial()
        interstitial.show(
            context as Activity,
            null,
            null,
            PlayItemSound(index, context, item, launcher, soundResources)
        )
    }
}
