/*
 * A plain Dialog that builds its content in onCreate: it inflates the layout, stretches the window
 * to full width, fills in the message and wires the two buttons.
 */
package app.clicks

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.TextView
import norletor.lannenix.petjokes.humantodog.R

/**
 * First-visit dialog of the fake-call list: shows [message]; the call button runs [onCallClick]
 * and closes the dialog, the close button only closes it.
 */
class FactCallDialog(
    activity: Activity,
    private val message: String,
    @JvmField val onCallClick: () -> Unit,
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_fake_call)
        // setLayout runs after setContentView, so the window spans the screen width and its height
        // wraps its content.
        window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        // The !! asserts that the layout holds this id; a missing view throws when the dialog is
        // first created.
        findViewById<TextView>(R.id.message)!!.text = message
        // The call button's handling is delegated to DialogClickListener, which is given this
        // dialog and 0.
        findViewById<Button>(R.id.call_button)!!.setOnClickListener(DialogClickListener(this, 0))
        findViewById<Button>(R.id.close_button)!!.setOnClickListener { dismiss() }
    }
}
