package databinding

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import dev.norletor.jutsu.ui.component.JutsuRatingBar

/** Views of layout dialog_rateus. */
class RatingDialogBinding(
    val rootView: ConstraintLayout,
    val background: AppCompatImageView,
    val btnCancel: CardView,
    val btnSubmit: AppCompatButton,
    val drawable: FrameLayout,
    val iconClose: AppCompatImageView,
    val pointing: LottieAnimationView,
    val pointingText: AppCompatTextView,
    val ratingBar: JutsuRatingBar,
    val textClose: AppCompatTextView,
    val title: AppCompatTextView,
    val topAnimation: LottieAnimationView,
    val viewBlockTouching: FrameLayout,
)
