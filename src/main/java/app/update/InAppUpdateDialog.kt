/*
 * Shows a full-width update dialog that the user cannot cancel, with the remote update text, and
 * reports the user's choice. onCreate inflates the layout, binds it and logs a view event.
 * onAttachedToWindow then uses that binding to start the rocket animation and wire both buttons.
 * Any dismissal passes flagShown to onResult, and that value is true only after the confirm
 * button.
 */
package app.update

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import app.analytics.AnalyticsProvider
import app.databinding.DialogInAppUpdateBinding
import holder.ContextHolder as AppContext
import com.airbnb.lottie.LottieDrawable
import norletor.lannenix.petjokes.humantodog.R
import remote.AppUpdate

internal class InAppUpdateDialog(
    private val remoteConfig: AppUpdate,
    activity: ComponentActivity,
    private val onResult: (Boolean) -> Unit
) : Dialog(activity, R.style.Jutsu_Dialog_New) {

    /**
     * Set only by the confirm button, so "later" leads to onResult(false).
     */
    private var flagShown = false
    private lateinit var binding: DialogInAppUpdateBinding

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        // If loading or playing the animation throws, the animation view is hidden and a static
        // rocket image is shown in its place.
        try {
            binding.animation.apply {
                setAnimation(R.raw.ic_rocket)
                playAnimation()
                repeatCount = LottieDrawable.INFINITE
            }
        } catch (e: Exception) {
            binding.animation.visibility = View.GONE
            binding.image.setImageResource(R.drawable.img_rocket)
        }

        // Registered here so that every close, whichever button caused it, reports the current
        // flag.
        setOnDismissListener { onResult(flagShown) }
        // Back press and outside touches don't close the dialog, so the user must pick one of the
        // two buttons.
        setCancelable(false)
        binding.apply {
            title.text = remoteConfig.features
            message.text = remoteConfig.name
            confirmButton.setOnClickListener {
                AnalyticsProvider.getAnalytics().logEvent("app_update_click_update", bundleOf())
                flagShown = true
                dismiss()
            }
            laterButton.setOnClickListener {
                AnalyticsProvider.getAnalytics().logEvent("app_update_click_later", bundleOf())
                dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stores the dialog's context in the shared holder before the layout is inflated.
        AppContext.context = context
        binding =
            DialogInAppUpdateBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_in_app_update, null, false))
        setContentView(binding.root)
        AnalyticsProvider.getAnalytics().logEvent("app_update_view", bundleOf())
    }

}
