/*
 * Shows a rewards prompt that cannot be cancelled and counts down from 5, then calls onConfirm
 * when the count reaches zero. onCreate inflates the layout and fills in fixed texts. It then
 * starts a coroutine on the dialog's lifecycle scope that lowers a local counter once per second
 * and shows it in timeLeft. The submit button stops that coroutine and confirms at once. The skip
 * button calls onCancel and dismisses.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope

import databinding.RewardedInterstitialBinding

import norletor.lannenix.petjokes.humantodog.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * onCancel defaults to NoOpCallback, so callers that only care about confirmation can leave it
 * out.
 */
class HakiCountdownDialog(
    private val context: Context,
    private val onConfirm: () -> Unit,
    @JvmField val onCancel: () -> Unit = NoOpCallback,
) : AlertDialog(context, R.style.Haki_Dialog_New) {

    private lateinit var binding: RewardedInterstitialBinding

    private val title = "Rewards"
    private val description = "Extra rewards after you watching a video"
    private val skipText = "Skip"
    private val confirmText = "I'm in"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        // Back presses and outside touches are ignored, so only the two buttons or the finished
        // countdown close the dialog.
        setCancelable(false)

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_rewarded_interstitial, null, false)
        binding = RewardedInterstitialBinding.bind(view)

        binding.title.text = title
        binding.description.text = description
        binding.btnCancel.text = skipText
        binding.submitText.text = confirmText

        setContentView(binding.root)

        // The counter is read and changed only by the coroutine; it starts at the same 5 that is
        // shown below.
        var second = 5

        val job = lifecycleScope.launch(Dispatchers.Main) {
            // This check only fires if the counter starts at zero or below; with 5 it is skipped.
            if (second <= 0){
                onConfirm()
                dismiss()
                return@launch
            }
            delay(1000)
            // Trace: after 1 s the display shows 4, after 2 s it shows 3, and after 5 s it shows
            // 0, confirms and dismisses.
            while (true) {
                second--
                binding.timeLeft.text = second.toString()
                if (second <= 0){
                    onConfirm()
                    dismiss()
                    return@launch
                }
                delay(1000)
            }
        }

        binding.btnCancel.setOnClickListener {
            onCancel()
            dismiss()
        }

        binding.btnSubmit.setOnClickListener {
            // The countdown is cancelled first so it cannot call onConfirm a second time after
            // this manual confirm.
            job.cancel()
            onConfirm()
            dismiss()
        }

        // The coroutine's first update only comes after its one-second delay, so the starting
        // value is set here.
        binding.timeLeft.text = "5"
    }
}
