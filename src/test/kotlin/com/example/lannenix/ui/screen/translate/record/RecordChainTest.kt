package com.example.lannenix.ui.screen.translate.record

import android.Manifest
import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.home.startAt
import app.home.until
import app.translate.repository.DogSoundRepository
import app.translate.state.SpeakerType
import com.airbnb.lottie.LottieCompositionFactory
import com.example.lannenix.ui.screen.translate.record.lib.RecordService
import com.example.lannenix.ui.screen.translate.translate.TranslateViewModel
import java.io.File
import java.time.Duration
import navtypes.SoundModelType
import norletor.lannenix.petjokes.humantodog.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowToast
import translate.placeholder

@RunWith(RobolectricTestRunner::class)
class RecordChainTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun tap(node: androidx.compose.ui.test.SemanticsNodeInteraction) {
        node.performClick()
        compose.waitForIdle()
    }

    /** Taps the card above a caption (the caption itself takes no taps). */
    private fun tapCardOf(caption: String) {
        val text = compose.onNodeWithText(caption).fetchSemanticsNode().boundsInRoot
        val cards = compose.onAllNodes(hasClickAction())
        tap(cards[cards.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.bottom <= text.top && text.center.x in it.boundsInRoot.left..it.boundsInRoot.right }])
    }

    @Test
    fun recordOldTranslateSaveCompleteMyTranslations() {
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                Thread.sleep(5)
                return size
            }
        })
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val host = compose.startAt("record_")
        val controller = host.get().controller
        val route = { controller.currentDestination?.route }

        // Record: more than three seconds, then Done.
        tap(compose.onNodeWithContentDescription("Record"))
        val service = Robolectric.buildService(RecordService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        compose.until { compose.onAllNodes(androidx.compose.ui.test.hasText("00:04")).fetchSemanticsNodes().isNotEmpty() }
        tap(compose.onNodeWithContentDescription("Record"))
        val path = service.get().recorder!!.outPath
        service.destroy()
        service.get().recorder!!.writer!!.join()
        tap(compose.onAllNodesWithContentDescription("Done").onLast())
        assertEquals("old_translate_/{pathFile}", route())
        assertEquals(path, controller.currentBackStackEntry!!.arguments!!.getString("pathFile"))

        // Old translate: the Dog effect previews the repository's sound, Save stores it on the recording.
        val viewModel = ViewModelProvider(controller.currentBackStackEntry!!)[TranslateViewModel::class.java]
        compose.until { !viewModel.uiState.value.isLoading }
        tapCardOf("Dog")
        compose.until { !viewModel.uiState.value.isLoading }
        val url = viewModel.uiState.value.sound.sourceUrl
        val repository = DogSoundRepository(app)
        assertTrue(url, (0..49).any { repository.getSoundModel(SpeakerType.Dog, it).sourceUrl == url })
        assertEquals(Uri.parse(url), viewModel.exoPlayerManager.player!!.currentMediaItem!!.localConfiguration!!.uri)
        tap(compose.onNodeWithContentDescription("pause"))
        assertTrue(viewModel.uiState.value.isPlaying)
        // Dragging the slider moves the playback to that point. Read at once: the player's own progress, and its
        // Ready after the seek, move it on from there.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performSemanticsAction(SemanticsActions.SetProgress) { it(500f) }
        assertEquals(500L, viewModel.exoPlayerManager.player!!.currentPosition)
        tap(compose.onNodeWithText("Save"))
        compose.until { route() == "complete_translate_/{pathFile}" }
        assertTrue(File(path).readBytes().contentEquals(placeholder(url).readBytes()))

        // Complete: Share, then the saved translation opens in the sound player.
        tap(compose.onNodeWithText("Share"))
        assertEquals("Coming soon!", ShadowToast.getTextOfLatestToast())
        tap(compose.onNodeWithText(File(path).name, substring = true))
        assertEquals("play_sound_/{soundModel}", route())
        assertEquals(path, SoundModelType.fromBundle(controller.currentBackStackEntry!!.arguments, "soundModel")!!.sourceUrl)
        controller.popBackStack()
        compose.waitForIdle()

        // Back through its interstitial to My translations, which lists it and deletes it.
        tap(compose.onNodeWithContentDescription("BACK"))
        compose.until { route() == "my_translate_" }
        compose.onNodeWithText(File(path).name, substring = true).assertExists()
        tap(compose.onNodeWithContentDescription("DELETE"))
        assertFalse(File(path).exists())
        compose.onNodeWithText("No translations yet").assertExists()
        // Its animation loads on Lottie's thread: a load still out at the end is cancelled by the rule's teardown,
        // whose snapshot apply Robolectric's looper reset drops, and no later test's state writes get applied.
        compose.until { LottieCompositionFactory.fromRawRes(app, R.raw.dog_empty).result != null }
    }
}
