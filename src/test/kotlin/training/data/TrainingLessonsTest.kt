/*
 * Checks that TrainingLessons builds seven programs from its bundled lessons and merges in the
 * states saved in TrainingPreferences. Program 2 is stored as COMPLETED before loading. The test
 * then checks the ids, the first video's fields and the first three states, and checks that a
 * premium subscription turns the rewarded third program into NOT_COMPLETED. The preferences it
 * touches are reset in a finally block.
 */
package training.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.model.TrainingState
import app.preferences.AppPreferences
import app.preferences.TrainingPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.PrefStore

@RunWith(RobolectricTestRunner::class)
class TrainingLessonsTest {

    @Test
    fun programsCarryTheirLessonsAndTheSavedProgress() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // PrefStore needs the application before any preference is read or written.
        PrefStore.application = ApplicationProvider.getApplicationContext()
        val lessons = TrainingLessons(context)
        // Program id 2 sits at index 1, so the second of the first three states must read
        // COMPLETED.
        TrainingPreferences.updateTrainingState(2, TrainingState.COMPLETED)

        val programs = lessons.getLessons()
        assertEquals((1..7).toList(), programs.map { it.id })
        val sit = programs.first().videos.first()
        assertEquals("video_sit_command_1", sit.idVideo)
        assertEquals("Master \"Sit\" Command!", sit.name)
        assertEquals("video_command_sit_1.mp4", sit.sourceUrl)
        // Saved states by id; the rewarded ones are open to subscribers.
        assertEquals(
            listOf(TrainingState.NOT_COMPLETED, TrainingState.COMPLETED, TrainingState.NEED_REWARDED),
            programs.take(3).map { it.state }
        )
        AppPreferences.isPremiumSubscribed = true
        try {
            // Index 2 is program id 3, which is no longer gated behind a reward once premium is
            // on.
            assertEquals(TrainingState.NOT_COMPLETED, lessons.getLessons()[2].state)
        } finally {
            // The preference objects outlive a test's application: leave them as found.
            AppPreferences.isPremiumSubscribed = false
            TrainingPreferences.updateTrainingState(2, TrainingState.NOT_COMPLETED)
        }
    }
}
