/*
 * Shows RatingDialog on a themed AppCompat host. It checks that the star picked switches the title
 * and submit text between the dialog style's negative and positive variants, and that submit
 * passes the star count to the rate callback. It also checks that cancel calls only the later
 * callback. Both callbacks write fields of the test, which each test then asserts on.
 */
package app.dialogs

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import norletor.lannenix.petjokes.humantodog.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RatingDialogTest {

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            // The theme is applied before super.onCreate, so the activity is created with it.
            setTheme(R.style.Jutsu_Dialog_New)
            super.onCreate(savedInstanceState)
        }
    }

    /**
     * The value -1 marks that the rate callback never ran, just as false marks that later never
     * ran.
     */
    private var rated = -1
    private var later = false

    private fun show(): RatingDialog {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        return RatingDialog(activity, { rated = it }, { later = true }).also { it.show() }
    }

    @Test
    fun fourStarsAskForFeedbackFiveForTheStoreAndSubmitHandsOnTheStars() {
        val dialog = show()
        val style = dialog.style
        with(dialog.binding) {
            // Child indices are zero-based, so child 3 is the fourth star and child 4 the fifth.
            ratingBar.getChildAt(3).performClick()
            assertEquals(style.negativeTitle, title.text)
            assertEquals(style.negativeButtonText, btnSubmit.text)
            ratingBar.getChildAt(4).performClick()
            assertEquals(style.positiveTitle, title.text)
            assertEquals(style.positiveButtonText, btnSubmit.text)
            // The main looper is run one second forward before submitting, so work posted by the
            // star clicks has run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            btnSubmit.performClick()
        }
        assertEquals(5, rated)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun laterClosesWithoutARating() {
        val dialog = show()
        dialog.binding.btnCancel.performClick()
        assertEquals(true, later)
        assertEquals(-1, rated)
        assertFalse(dialog.isShowing)
    }
}
