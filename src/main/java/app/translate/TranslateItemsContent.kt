/*
 * Composable renderer for one list position: it draws the record at index as a HistoryItem, wiring
 * the delete callback and the ad-then-play action from the shared list, context and navigation
 * actions.
 */
package app.translate

import android.content.Context
import androidx.compose.runtime.Composable
import app.navigation3.NavigationActions
import app.playrecord.PlaybackRecord

class TranslateItemsContent(
    val items: List<PlaybackRecord>,
    val sounds: List<Int>,
    val onItemDelete: (PlaybackRecord) -> Unit,
    val context: Context,
    val player: NavigationActions
) : @Composable (z0.b_2, Int) -> Unit {

    @Composable
    override fun invoke(scope: z0.b_2, index: Int) {
        val item = items[index]
        // The icon uses the same index % 4 choice as PlaySoundAction, so the icon matches the
        // sound that plays.
        HistoryItem(
            historyItem = item,
            icon = af.e_2.T(sounds[index % 4]),
            onDelete = DeleteItemAction(onItemDelete, item),
            onPlayClick = InterstitialAdAction(index, context, item, player, sounds)
        )
    }
}
