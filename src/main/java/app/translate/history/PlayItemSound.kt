/*
 * Navigates to the play-sound screen for one history record when the interstitial callback runs,
 * ignoring the result it receives.
 */
package app.translate.history

import ads.core.AdLifecycleEvent as AdShowResult
import android.content.Context
import com.example.lannenix.data.model.sound.SoundModel
import app.playrecord.PlaybackRecord as HistoryRecord
import app.navigation.destinations.PlaySoundScreen
import app.navigation3.NavigationActions
import routing.navigateTo

class PlayItemSound(
    val index: Int,
    val context: Context,
    val item: HistoryRecord,
    val launcher: NavigationActions,
    val soundResources: List<Int>
) : (AdShowResult) -> Unit {
    /**
     * The image index matches the row image, and a null record uri is passed on as an empty
     * string.
     */
    override fun invoke(it: AdShowResult) {
        launcher.navigateTo(
            context,
            PlaySoundScreen.createRoute(
                SoundModel(
                    imageRaw = soundResources[index % soundResources.size],
                    sourceUrl = item.uri ?: ""
                )
            )
        )
    }
}
