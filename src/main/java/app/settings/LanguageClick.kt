/*
 * Handles a tap on the language setting: it records a tracking event, then opens LanguageActivity
 * with an explicit intent from the stored context.
 */
package app.settings

import android.content.Context
import android.content.Intent
import com.example.lannenix.ui.screen.setting.language.LanguageActivity
import tracking.AdTracking

class LanguageClick(
    private val context: Context,
) : () -> Unit {
     override fun invoke(){
         AdTracking.track("scSetting_CLICK_Language")
         val intent = Intent(context, LanguageActivity::class.java)
         context.startActivity(intent)
     }
}
