package databinding

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of layout bottom_sheet_in_app_update. */
class InAppUpdateBinding(
    val rootView: ConstraintLayout,
    val btnCancel: AppCompatButton,
    val btnInstall: AppCompatButton,
    val close: AppCompatImageView,
    val tvFeature: AppCompatTextView,
)
