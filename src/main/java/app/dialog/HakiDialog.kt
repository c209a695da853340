package app.dialog

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView

import app.util3.isActivityAlive as isAlive
import app.util3.viewScope

import norletor.lannenix.petjokes.humantodog.R

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object HakiDialog {

    @JvmStatic
    fun createLoadingDialog(activity: Activity): AlertDialog? {
        // Returns null instead of a dialog when activity.isAlive() is false.
        if (!activity.isAlive()) return null

        val builder = AlertDialog.Builder(activity, R.style.Haki_Dialog_New).apply {
            // 🧩 Set layout loading
            val view = activity.layoutInflater.inflate(R.layout.dialog_ads_loading, null).apply {
                findViewById<AppCompatTextView>(R.id.title)!!.text = "Loading Ad"
            }
            setView(view)

            // 🔄 Chạy tiến trình tới một mức ngẫu nhiên 70–85%, sau đó chậm dần tới 99%
            val tvProgress = view.findViewById<TextView>(R.id.tvProgress)!!
            val job = tvProgress.viewScope.launch {
                view.findViewById<TextView>(R.id.tvProgress)!!.apply {
                    // Fast phase to a random 70–85% over 3 s, then a slow crawl to 99% over 10 s.
                    // The text never reaches 100%.
                    animateProgress(this, kotlin.random.Random.nextInt(70, 86), 3000L)
                    animateProgress(this, 99, 10000L)
                }
            }
            // Hủy job khi dialog đóng
            setOnDismissListener { job.cancel() }

            // ❌ Không cho đóng khi bấm ngoài hoặc nút back
            setCancelable(false)
        }

        val dialog = builder.create()
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return dialog
    }

    // 🔄 Chạy phần trăm từ giá trị hiện tại tới target trong duration ms
    private suspend fun animateProgress(view: TextView, target: Int, duration: Long) {
        // Starts from the displayed percentage, so the second phase continues where the first
        // stopped. Unparsable text starts at 0.
        val start = view.text.toString().replace("%", "").toIntOrNull() ?: 0
        // Percent per millisecond. For example, going from 0 to 80 over 3000 ms gives about 0.027.
        val step = (target - start).toFloat() / duration
        val startTime = System.currentTimeMillis()
        // Progress follows elapsed wall time, so a late frame jumps ahead instead of stretching
        // the animation.
        while (System.currentTimeMillis() - startTime < duration) {
            val current = start + step * (System.currentTimeMillis() - startTime)
            view.text = "${current.toInt()}%"
            delay(8)
        }
        // Snap to the exact target, since the last timed frame can fall short of it.
        view.text = "$target%"
    }
}
