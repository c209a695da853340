/*
 * Builds a bottom sheet that offers an app update and cannot be closed by a back press or an
 * outside tap. The init block inflates the sheet layout, looks up each required view, wraps the
 * root and four of those views in a binding, wires the clicks and sets the content. The close icon
 * and the cancel button only dismiss, while the install button calls the listener's onInstall and
 * then dismisses. The listener is read only when install is tapped, so it can be set at any time
 * before that, and a null listener just dismisses.
 */
package app.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import appupdate.InAppUpdateListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.InAppUpdateBinding
import norletor.lannenix.petjokes.humantodog.R

class InAppUpdateDialog(val context: Context) {
    lateinit var binding: InAppUpdateBinding
    /**
     * Assigned at the start of init so the click handlers can dismiss it; the reassignment at the
     * end of init keeps the same instance.
     */
    lateinit var dialog: BottomSheetDialog

    init {
        dialog = BottomSheetDialog(context)
        dialog.apply {
            setCancelable(false)
            window?.setLayout(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )


            // inflate the bottom sheet layout
            val half = LayoutInflater.from(this.context)
                .inflate(R.layout.bottom_sheet_in_app_update, null, false)

            // bind the required views
            half.run {
                // Each lookup throws a NullPointerException naming the missing id, so a layout
                // that lacks one of these views fails while the dialog is being constructed.
                val background = findViewById<AppCompatImageView>(R.id.background)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(
                        R.id.background))
                val btnCancel = findViewById<AppCompatButton>(R.id.btnCancel)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(
                        R.id.btnCancel))
                val btnInstall = findViewById<AppCompatButton>(R.id.btnInstall)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(
                        R.id.btnInstall))
                val iconClose = findViewById<AppCompatImageView>(R.id.icon_close)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(
                        R.id.icon_close))
                val layout = findViewById<RelativeLayout>(R.id.layout)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(
                        R.id.layout))
                val main = findViewById<LinearLayoutCompat>(R.id.main)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(
                        R.id.main))
                val title = findViewById<AppCompatTextView>(R.id.title)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(
                        R.id.title))
                val tvFeature = findViewById<AppCompatTextView>(R.id.tvFeature)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(
                        R.id.tvFeature))
                val tvVersion = findViewById<AppCompatTextView>(R.id.tvVersion)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(
                        R.id.tvVersion))
                // The root must be a ConstraintLayout or the cast throws a ClassCastException;
                // views found above but not passed in here are only checked for presence.
                binding = InAppUpdateBinding(
                    rootView = this as ConstraintLayout,
                    btnCancel = btnCancel,
                    btnInstall = btnInstall,
                    close = iconClose,
                    tvFeature = tvFeature,
                )
            }

            // set up the click listeners
            half.setup()

            // set the contentView
            setContentView(half)

            // keep the configured dialog
            dialog = this
        }
    }

    /**
     * Initialized after init has run, since property initializers and init blocks execute in
     * declaration order, so a value assigned inside init would be reset to null here.
     */
    var listener: InAppUpdateListener? = null

    /**
     * Reads binding, so it must run after binding is assigned; calling it earlier throws an
     * UninitializedPropertyAccessException.
     */
    private fun View.setup() {
        binding.run {
            close.setOnClickListener { dialog.dismiss() }
            btnInstall.setOnClickListener {
                listener?.onInstall()
                dialog.dismiss()
            }
            btnCancel.setOnClickListener { dialog.dismiss() }
        }
    }
}
