/*
 * Shows the fact-call dialog on a plain Robolectric activity and checks its two buttons. The call
 * button runs the given action once and dismisses the dialog, while the close button only
 * dismisses it.
 */
package app.clicks

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import norletor.lannenix.petjokes.humantodog.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FactCallDialogTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun callRunsTheActionAndCloses_closeOnlyCloses() {
        var calls = 0
        val dialog = FactCallDialog(activity, "Your pet is calling", { calls++ })
        dialog.show()
        assertEquals("Your pet is calling", dialog.findViewById<TextView>(R.id.message)!!.text.toString())
        dialog.findViewById<Button>(R.id.call_button)!!.performClick()
        assertEquals(1, calls)
        assertFalse(dialog.isShowing)

        // The same dialog is shown again, so a count still at 1 after the close click proves the
        // close button ran no action.
        dialog.show()
        dialog.findViewById<Button>(R.id.close_button)!!.performClick()
        assertEquals(1, calls)
        assertFalse(dialog.isShowing)
    }
}
