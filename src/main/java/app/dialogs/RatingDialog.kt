/*
 * Shows a star-rating dialog whose texts, colors and background come from a replaceable style
 * object. onCreate inflates the layout and looks up each required view, throwing if one is
 * missing. It then builds the binding, sets the content, widens the window, applies the style and
 * wires the listeners. Cancel calls onCancel and submit passes JutsuRatingBar.currentRatedValue to
 * onRatingSelected, and each does this before dismissing. The style is applied in onCreate, which
 * runs on the first show, so assign style before showing. After that, only the Lottie tint
 * reflects a change, because its callback reads style.contentColor each time it is evaluated.
 */
package app.dialogs

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import databinding.RatingDialogBinding
import dev.norletor.jutsu.ui.component.JutsuRatingBar
import norletor.lannenix.petjokes.humantodog.R
import ratingstyle.RatingBackground

class RatingDialog(
    context: Activity,
    private val onRatingSelected: (Int) -> Unit,
    private val onCancel: () -> Unit,
) : AppCompatDialog(context, R.style.Jutsu_Dialog_New) {

    data class DefaultRatingDialogStyle(
        val defaultTitle: String = "How Do You Feel",
        val defaultButtonText: String = "Rate Us",
        val feedbackInsteadThreshold: Int = 4,
        val positiveTitle: String = "We're glad you like it",
        val positiveButtonText: String = "Rate Us",
        val negativeTitle: String = "We're sorry to hear that",
        val negativeButtonText: String = "Please tell us what's wrong",
        @DrawableRes
        val starDrawable: Int = R.drawable.ic_star_selectable,
        val background: RatingBackground = RatingBackground.Resource(),
        @ColorInt
        val contentColor: Int = Color.BLACK,
        @ColorInt
        val rateUsButtonColor: Int = "#445DE2".toColorInt(),
        @ColorInt
        val rateUsButtonContentColor: Int = Color.WHITE,
    )

    companion object {
        const val defaultRating = 0
    }

    /**
     * Read in onCreate, so reassigning it after the first show does not restyle the texts,
     * background or buttons that are already set up.
     */
    var style: DefaultRatingDialogStyle = DefaultRatingDialogStyle()
    /**
     * Defaults to the shared RatingCallback.default, whose invoke ignores both arguments, so this
     * field is never null.
     */
    var starChangeListener: Function2<Int, Boolean, Unit> = RatingCallback.default

    /**
     * Assigned in onCreate; reading it before the dialog is first created throws an
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RatingDialogBinding
    /**
     * Keeps the Activity passed to the constructor; inside this class, context resolves to this
     * property, so onCreate inflates through the Activity.
     */
    private val context: Context = context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent, so the root's layout_ attributes are not applied. The window
        // layout below sets the width instead.
        val half = LayoutInflater.from(context)
            .inflate(R.layout.dialog_rateus, null, false)

        // Each lookup throws a NullPointerException naming the missing id, so a layout that lacks
        // any of these views fails on the first show instead of later in a listener.
        val background = half.findViewById<AppCompatImageView>(R.id.background)
            ?: throw NullPointerException("Missing required view with ID: " + half.resources.getResourceName(
                R.id.background))
        val btnCancel = half.findViewById<CardView>(R.id.btnCancel)
            ?: throw NullPointerException("Missing required view with ID: " + half.resources.getResourceName(
                R.id.btnCancel))
        val btnSubmit = half.findViewById<AppCompatButton>(R.id.btnSubmit)
            ?: throw NullPointerException("Missing required view with ID: " + half.resources.getResourceName(
                R.id.btnSubmit))
        val card = half.findViewById<CardView>(R.id.card)
            ?: throw NullPointerException("Missing required view with ID: " + half.resources.getResourceName(
                R.id.card))
        val drawable = half.findViewById<FrameLayout>(R.id.drawable)
            ?: throw NullPointerException("Missing required view with ID: " + half.resources.getResourceName(
                R.id.drawable))
        val iconClose = half.findViewById<AppCompatImageView>(R.id.icon_close)
            ?: throw NullPointerException("Missing required view with ID: " + half.resources.getResourceName(
                R.id.icon_close))
        val main = half.findViewById<LinearLayoutCompat>(R.id.main)
            ?: throw NullPointerException("Missing required view with ID: " + half.resources.getResourceName(
                R.id.main))
        val pointing = half.findViewById<LottieAnimationView>(R.id.pointing)
            ?: throw NullPointerException("Missing required view with ID: " + half.resources.getResourceName(
                R.id.pointing))
        val pointingText = half.findViewById<AppCompatTextView>(R.id.pointingText)
            ?: throw NullPointerException("Missing required view with ID: " + half.resources.getResourceName(
                R.id.pointingText))
        val ratingBar = half.findViewById<JutsuRatingBar>(R.id.ratingBar)
            ?: throw NullPointerException("Missing required view with ID: " + half.resources.getResourceName(
                R.id.ratingBar))
        val textClose = half.findViewById<AppCompatTextView>(R.id.text_close)
            ?: throw NullPointerException("Missing required view with ID: " + half.resources.getResourceName(
                R.id.text_close))
        val title = half.findViewById<AppCompatTextView>(R.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + half.resources.getResourceName(
                R.id.title))
        val topAnimation = half.findViewById<LottieAnimationView>(R.id.topAnimation)
            ?: throw NullPointerException("Missing required view with ID: " + half.resources.getResourceName(
                R.id.topAnimation))
        val topDrawable = half.findViewById<AppCompatImageView>(R.id.topDrawable)
            ?: throw NullPointerException("Missing required view with ID: " + half.resources.getResourceName(
                R.id.topDrawable))
        val viewBlockTouching =
            half.findViewById<FrameLayout>(R.id.viewBlockTouching)
                ?: throw NullPointerException("Missing required view with ID: " + half.resources.getResourceName(
                    R.id.viewBlockTouching))
        // The root must be a ConstraintLayout or the cast throws; card and main are checked above
        // but are not kept in the binding.
        binding = RatingDialogBinding(rootView = half as ConstraintLayout,
            background = background,
            btnCancel = btnCancel,
            btnSubmit = btnSubmit,
            drawable = drawable,
            iconClose = iconClose,
            pointing = pointing,
            pointingText = pointingText,
            ratingBar = ratingBar,
            textClose = textClose,
            title = title,
            topAnimation = topAnimation,
            viewBlockTouching = viewBlockTouching)
        setContentView(half)
        // Runs after setContentView, which lays a floating window out at WRAP_CONTENT. The safe call
        // skips it when there is no window.
        window?.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        with(binding) {
            // The dialog opens with the default title and button text from the style.
            title.text = style.defaultTitle
            btnSubmit.text = style.defaultButtonText
            ratingBar.starDrawable = style.starDrawable
            title.setTextColor(style.contentColor)
            btnSubmit.setTextColor(style.contentColor)
            pointingText.setTextColor(style.contentColor)
            // KeyPath("**") matches every layer of the pointing animation, and SRC_ATOP paints the
            // content color over each drawn pixel while keeping its alpha, so the whole animation
            // takes a single color. The lambda reads style whenever Lottie asks for the value.
            this.pointing.addValueCallback(
                KeyPath("**"), LottieProperty.COLOR_FILTER
            ) { PorterDuffColorFilter(style.contentColor, PorterDuff.Mode.SRC_ATOP) }

            iconClose.imageTintList = ColorStateList.valueOf(style.contentColor)
            textClose.setTextColor(style.contentColor)

            // Transparent clears the image view's background, while Resource uses its
            // backgroundDrawable, which the default style supplies through
            // RatingBackground.Resource().
            when (val ratingBackground = style.background) {
                is RatingBackground.Transparent -> {
                    background.setBackgroundColor(Color.TRANSPARENT)
                }

                is RatingBackground.Resource -> {
                    background.setBackgroundResource(ratingBackground.backgroundDrawable)
                }
            }
            btnSubmit.backgroundTintList = ColorStateList.valueOf(style.rateUsButtonColor)
            // Runs after the earlier setTextColor(contentColor), so the submit button text ends up
            // in rateUsButtonContentColor, which is white by default.
            btnSubmit.setTextColor(style.rateUsButtonContentColor)

            // The callback runs before dismiss, while the dialog is still showing.
            btnCancel.setOnClickListener {
                onCancel()
                this@RatingDialog.dismiss()
            }

            btnSubmit.setOnClickListener {
                // currentRatedValue is read through the JutsuRatingBar class rather than the
                // ratingBar instance, so it is a value held at class level, not per view.
                onRatingSelected(JutsuRatingBar.currentRatedValue)
                this@RatingDialog.dismiss()
            }
            // Each of these listeners is given this dialog as a reference.
            ratingBar.onStarChangeListener = StarChangeListener(dialog = this@RatingDialog)
            ratingBar.onStartAnimate = StartAnimateListener(dialog = this@RatingDialog)
            ratingBar.onCompleteAnimate =
                CompleteAnimateListener(dialog = this@RatingDialog)
        }
    }
}
