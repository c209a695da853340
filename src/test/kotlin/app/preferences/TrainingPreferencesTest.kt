/*
 * Checks how TrainingPreferences keeps one "id-STATE" string per training program, and how
 * TrainingLessons and TrainingTitleGetter read the programs back. The stored set is saved before
 * the test and restored in finally, because the preference object lives longer than the test's
 * application.
 */
package app.preferences

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.model.TrainingState
import com.example.lannenix.ui.screen.training.TrainingTitleGetter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.PrefStore
import training.data.TrainingLessons

@RunWith(RobolectricTestRunner::class)
class TrainingPreferencesTest {

    /**
     * PrefStore must have its application before TrainingLessons is built, so the assignment runs
     * first inside the initializer.
     */
    private val lessons = ApplicationProvider.getApplicationContext<Context>().let {
        PrefStore.application = ApplicationProvider.getApplicationContext()
        TrainingLessons(it)
    }

    @Test
    fun aStateReplacesTheProgramsEntryAndUnknownIdsOrNamesChangeNothing() {
        val saved = TrainingPreferences.trainingStates
        try {
            TrainingPreferences.updateTrainingState(3, TrainingState.NOT_COMPLETED)
            TrainingPreferences.updateTrainingState(4, TrainingState.COMPLETED)
            // No program has id 9, so the set still holds seven entries afterwards.
            TrainingPreferences.updateTrainingState(9, TrainingState.COMPLETED)
            assertEquals(
                setOf("1-NOT_COMPLETED", "2-NOT_COMPLETED", "3-NOT_COMPLETED", "4-COMPLETED",
                    "5-NEED_REWARDED", "6-NEED_REWARDED", "7-NEED_REWARDED"),
                TrainingPreferences.trainingStates
            )
            // DONE is not a TrainingState name. With this as the only entry, every lesson reads
            // back as NOT_COMPLETED.
            TrainingPreferences.trainingStates = setOf("5-DONE")
            assertEquals(List(7) { TrainingState.NOT_COMPLETED }, lessons.getLessons().map { it.state })
        } finally {
            TrainingPreferences.trainingStates = saved
        }
    }

    @Test
    fun programsSortByLevelNotByIdOrName() {
        // level = 8 - id reverses the order: id 1 gets level 7 and id 7 gets level 1. Sorting by
        // TrainingTitleGetter therefore gives ids 7 down to 1 only if it sorts by level.
        val programs = lessons.getLessons().map { it.copy(level = 8 - it.id) }
        assertEquals((7 downTo 1).toList(), programs.sortedBy(TrainingTitleGetter).map { it.id })
    }
}
