/*
 * Handles a history row tap: it shows the row-click interstitial and defers navigation to a
 * PlayItemSound built from the same row data.
 */
package app.translate.history

import android.app.Activity
import android.content.Context
import app.playrecord.PlaybackRecord as HistoryRecord
import haki.tracker.AdsSdk
import app.navigation3.NavigationActions

// shows the interstitial first, then opens the sound of the record
class InterstitialThenPlay(
    val index: Int,
    val context: Context,
    val item: HistoryRecord,
    val launcher: NavigationActions,
    val soundResources: List<Int>
) : () -> Unit {
    override fun invoke() {
        val interstitial = AdsSdk.getPlacement("scHistory_item_CLICK").interstitial()
        // The cast throws unless context is an Activity.
        interstitial.show(
            context as Activity,
            onLifecycleCompleted = PlayItemSound(index, context, item, launcher, soundResources)
        )
    }
}
