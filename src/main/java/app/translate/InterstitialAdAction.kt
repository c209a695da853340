/*
 * Play-click handler that gets the interstitial placement id for "scTranslate_CLICK_ItemRecord"
 * and passes it to ii.b_2.b_3.a, along with a PlaySoundAction built from the same fields.
 */
package app.translate

import android.app.Activity
import android.content.Context
import app.navigation3.NavigationActions
import app.playrecord.PlaybackRecord

class InterstitialAdAction(
    val index: Int,
    val context: Context,
    val item: PlaybackRecord,
    val player: NavigationActions,
    val sounds: List<Int>
) : () -> Unit {

    override fun invoke() {
        val placementId = zh.b_2.c("scTranslate_CLICK_ItemRecord").interstitial()
        // The context must be an Activity, since the cast throws ClassCastException for any other
        // Context.
        ii.b_2.b_3.a(
            placementId,
            context as Activity,
            null,
            null,
            PlaySoundAction(index, context, item, player, sounds),
            14,
        )
    }
}
