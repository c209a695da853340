/*
 * Runs the dog translator end to end under Robolectric through Compose test nodes. Each test
 * starts at the home route and opens the translator. The first test records with a fake audio
 * source, starts RecordService by hand, and stops it. It then checks that the result screen plays
 * the recording, now overwritten with the bytes of a repository dog sound, that the seek, "Sound
 * now" and "Retranslate" steps behave as expected, and that "Retranslate" deletes the file. The
 * other tests cover the pet-to-human phrase result and the history list's play and delete.
 * placeholder maps a sound URL to its stub file, so recorded bytes can be compared with the
 * expected sound.
 */
package translate

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.home.RouteHost
import app.home.until
import app.home.startAt
import app.translate.repository.DogSoundRepository
import app.translate.state.SpeakerType
import audio.AudioStore
import com.example.lannenix.ui.screen.translate.record.lib.RecordService
import com.example.lannenix.ui.screen.translate.translate.TranslateV1ViewModel
import com.example.lannenix.ui.screen.translate.translate.abtesting.v2.TranslateResultViewModel
import java.io.File
import java.time.Duration
import navtypes.SoundModelType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The media hosts' stand-in's file for [url] (stubs/media-host/, read from build/app). */
fun placeholder(url: String) = File("../../stubs/media-host", url.removePrefix("https://"))

@RunWith(RobolectricTestRunner::class)
class TranslatorTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    // Reads the route pattern of the current destination, such as "translate_", on the host
    // activity's NavController.
    private fun ActivityController<RouteHost>.route() = get().controller.currentDestination?.route

    private fun openTranslator() = compose.startAt().also {
        compose.onNodeWithText("Dog translator").performClick()
        compose.waitForIdle()
    }

    private fun tapRecord() {
        compose.onNodeWithContentDescription("Record").performClick()
        compose.waitForIdle()
    }

    @Test
    fun aRecordingBecomesTheDogSoundTheRepositoryChose() {
        // Each read sleeps 5 ms and reports the full requested size, so the recording's timer
        // advances at a steady pace.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                Thread.sleep(5)
                return size
            }
        })
        val host = openTranslator()
        tapRecord()
        // Robolectric does not run started services by itself. The intent the screen sent is taken
        // and the service is built and started from it.
        val service = Robolectric.buildService(RecordService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        compose.onNodeWithText("00:01").assertExists()
        // The system stops the service (its recorder ends the file) before the translation lands on it.
        val recorder = service.get().recorder!!
        // Destroying the service and joining the writer thread makes sure the file is complete
        // before the second tap translates it.
        service.destroy()
        recorder.writer!!.join()
        // The result measures the recording's length with MediaPlayer, which Robolectric tells it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(File(recorder.outPath))), ShadowMediaPlayer.MediaInfo(2000, 0))
        tapRecord()
        compose.until { host.route() == "translate_result_/{sound}" }

        // The chosen sound lives in the view model of the "translate_" back stack entry, not in
        // the current entry.
        val url = ViewModelProvider(host.get().controller.getBackStackEntry("translate_"))[TranslateV1ViewModel::class.java].primarySound.sourceUrl
        val repository = DogSoundRepository(app)
        // The URL must match a Dog sound the repository gives for some position from 0 to 49.
        assertTrue(url, (0..49).any { repository.getSoundModel(SpeakerType.Dog, it).sourceUrl == url })
        val viewModel = ViewModelProvider(host.get().controller.currentBackStackEntry!!)[TranslateResultViewModel::class.java]
        val sound = viewModel.soundState.value.sound
        assertEquals(recorder.outPath, sound.sourceUrl)
        // The translation overwrites the recording with the chosen sound's bytes.
        assertTrue(File(recorder.outPath).readBytes().contentEquals(placeholder(url).readBytes()))
        compose.onNodeWithText(File(recorder.outPath).name).assertExists()
        compose.until { viewModel.soundState.value.isPlaying }
        assertEquals(Uri.fromFile(File(recorder.outPath)), viewModel.exoPlayerManager.player!!.currentMediaItem!!.localConfiguration!!.uri)
        // Dragging the slider moves the playback to that point. Read at once: the player's own progress, and its
        // Ready after the seek, move it on from there.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performSemanticsAction(SemanticsActions.SetProgress) { it(500f) }
        // The position is read right after the seek, before playback moves it on.
        assertEquals(500L, viewModel.exoPlayerManager.player!!.currentPosition)

        compose.onNodeWithText("Sound now").performClick()
        compose.until { host.route() == "play_sound_/{soundModel}" }
        // "Sound now" passes the result's own sound model to the player route.
        assertEquals(sound, SoundModelType.fromBundle(host.get().controller.currentBackStackEntry!!.arguments, "soundModel"))
        host.get().controller.popBackStack()
        compose.waitForIdle()
        compose.onNodeWithText("Retranslate").performClick()
        compose.until { host.route() == "translate_" }
        // Retranslating deletes the recording and returns to "translate_".
        assertFalse(File(recorder.outPath).exists())
    }

    @Test
    fun petToHumanShowsAPhraseFromTheList() {
        val host = openTranslator()
        // The swap row's second button: pet to human.
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasScrollAction())).onLast().performClick()
        // Start and stop a recording with no service or audio source, which leads to the
        // human-to-pet result route.
        tapRecord()
        tapRecord()
        compose.until { host.route() == "translate_human_to_pet_result_/{model}" }
        val repository = DogSoundRepository(app)
        // Collects the distinct phrases the repository returns over 300 draws, to match the shown
        // text against.
        val phrases = List(300) { repository.getRandomPhrase().text }.toSet()
        // Matches a node whose only text entry is one of the collected phrases.
        compose.onNode(SemanticsMatcher("a phrase of the list") { it.config.getOrNull(SemanticsProperties.Text)?.singleOrNull()?.text in phrases }).assertExists()
    }

    @Test
    fun historyListsPlaysAndDeletes() {
        // copyTo throws if record_1.wav already exists, so the record folder must not already hold
        // that name.
        val file = placeholder("https://media.example/dog-translator/dog/dog_6.mp3").copyTo(File(AudioStore.recordFolder(app), "record_1.wav"))
        val host = openTranslator()
        compose.onNodeWithText("History").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("record_1.wav", substring = true).performClick()
        compose.waitForIdle()
        val entry = host.get().controller.currentBackStackEntry!!
        assertEquals("play_sound_/{soundModel}", host.route())
        // A history entry opens the player with the file's path as its sourceUrl.
        assertEquals(file.path, SoundModelType.fromBundle(entry.arguments, "soundModel")!!.sourceUrl)
        host.get().controller.popBackStack()
        compose.waitForIdle()
        // After coming back from the player, History is opened again before deleting.
        compose.onNodeWithText("History").performClick()
        compose.waitForIdle()
        compose.onNodeWithContentDescription("DELETE").performClick()
        compose.waitForIdle()
        // Deleting removes the file and leaves the empty-history text.
        assertFalse(file.exists())
        compose.onNodeWithText("No translation history").assertExists()
    }
}
