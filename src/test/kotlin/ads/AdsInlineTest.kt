/*
 * Robolectric test that renders a banner, a collapsible banner and a native ad in one Compose
 * column. It then checks the text of every TextView, in view-tree order.
 */
package ads

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import com.google.firebase.FirebaseApp
import configuration.Haki
import dev.norletor.haki.ads.inline.BannerCollapsible
import dev.norletor.haki.ads.inline.NativeTemplate
import dev.norletor.haki.controller.HakiAdManager
import haki.tracker.AdsSdk
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PrefStore

@RunWith(RobolectricTestRunner::class)
class AdsInlineTest {
    @Test
    fun aScreenShowsItsBannerCollapsibleBannerAndNativeAd() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Set before any preference object loads, because their SharedPreferences come from this
        // application.
        PrefStore.application = activity.application
        FirebaseApp.initializeApp(activity)
        // The new manager is installed globally, so tests that run later may find this one instead
        // of the one made at start-up.
        HakiAdManager.instance = HakiAdManager(MutableStateFlow(true)).also { Haki(activity)(it) }
        activity.setContent {
            Column {
                AdsInline(AdsSdk.getPlacement("t_screen_banner").banner())
                AdsInline(AdsSdk.getPlacement("t_screen_collapsible").banner(collapsible = BannerCollapsible.Position.BOTTOM))
                AdsInline(AdsSdk.getPlacement("t_screen_native").native(), NativeTemplate.SM1)
            }
        }
        // Runs the main looper's pending work so that posted UI work finishes before the tree is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val texts = mutableListOf<String>()
        // Walks depth-first with the parent before its children, so the texts follow layout order:
        // both banners first, then the native ad's four labels.
        fun collect(view: View) {
            if (view is TextView) texts += view.text.toString()
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(activity.window.decorView)
        assertEquals(listOf("Ad 320x50", "Ad 320x50", "Native ad", "Ad", "Advertiser", "Open"), texts)
    }
}
