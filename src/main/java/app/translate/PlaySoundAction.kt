/*
 * Opens the play-sound screen for one record through navigateWithTryCatch, with a SoundModel
 * holding the record's uri (an empty string when null) and a picked sound id; the incoming event
 * is never read.
 */
package app.translate

import android.content.Context
import app.navigation.destinations.PlaySoundScreen
import app.navigation3.NavigationActions
import app.navigation3.navigateWithTryCatch
import app.playrecord.PlaybackRecord
import com.example.lannenix.data.model.sound.SoundModel

class PlaySoundAction(
    val index: Int,
    val context: Context,
    val item: PlaybackRecord,
    val player: NavigationActions,
    val sounds: List<Int>
) : (gi.e_2) -> Unit {

    override fun invoke(event: gi.e_2) {
        val soudPath = item.uri ?: ""
        // Taking index % 4 cycles through the first four ids, e.g. index 6 picks sounds[2], so
        // sounds must hold at least index % 4 + 1 entries.
        val soundId = sounds[index % 4]
        player.navigateWithTryCatch(
            context, PlaySoundScreen.createRoute(
                sound =
                SoundModel(
                    soundPath = soudPath,
                    soundId = soundId,
                ),
            ),
        )
    }
}
