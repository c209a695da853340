/*
 * Checks that each custom NavType survives being written into a route and parsed back. arrive
 * builds a fresh controller with a two-destination graph whose second route takes one argument of
 * the given type, navigates with a raw path segment, and returns the parsed arguments.
 * assertSurvives serialises a value with the type's own serializeAsValue, URL-encodes it with
 * UrlCodec, and compares, with equals, the original with what the type's fromBundle reads back.
 * The second test passes StringBundleType raw segments so it can check its marks directly.
 */
package navtypes

import android.os.Bundle
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.navArgument
import androidx.test.core.app.ApplicationProvider
import app.model.Contact
import app.model.HumanToPetModel
import app.model.TrainingProgram
import app.util.encoding.UrlCodec
import com.example.lannenix.data.model.sound.SoundModel
import app.video.VideoModel
import bundle.StringBundleType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sound.NetworkMode

@RunWith(RobolectricTestRunner::class)
class NavTypesRoundTripTest {

    /** Navigates to "to_/{value}" with [segment] in place of the value; returns the parsed arguments. */
    private fun arrive(type: NavType<*>, segment: String): Bundle {
        // A new controller for every call means no back stack or graph carries over between
        // values.
        val controller = NavHostController(ApplicationProvider.getApplicationContext())
        // The Compose navigator has to be registered before a graph with composable destinations
        // can be built.
        controller.navigatorProvider.addNavigator(ComposeNavigator())
        controller.graph = controller.createGraph(startDestination = "start_") {
            composable("start_") {}
            composable("to_/{value}", listOf(navArgument("value") { this.type = type })) {}
        }
        // The segment goes into the route as given, so callers do any encoding themselves.
        controller.navigate("to_/$segment")
        return controller.currentBackStackEntry!!.arguments!!
    }

    private fun <T : Any> assertSurvives(type: NavType<T>, value: T, read: (Bundle) -> T?) =
        assertEquals(value, read(arrive(type, UrlCodec.encodeUri(type.serializeAsValue(value)))))

    @Test
    fun eachArgumentTypeSurvivesItsRoute() {
        // Slashes, '?' and '@' in the values must not split the path segment.
        val video = VideoModel("v/1", "c?2", "https://x/a@b.png", 3, "Sit", "https://x/s.mp4", 4, NetworkMode.Offline)
        // The contact's name holds a slash and its image URL holds a query, and both must stay
        // inside one segment.
        assertSurvives(ContactType, Contact("7", "Rex/Max", "v.mp4", "https://x/a.png?s=1", "")) { ContactType.fromBundle(it, "value") }
        assertSurvives(VideoModelType, video) { VideoModelType.fromBundle(it, "value") }
        // isPremium is set away from its default, so the test shows that the flag is carried too.
        assertSurvives(SoundModelType, SoundModel("dog", "https://x/d.png", 0, "Bark?", "https://x/d.mp3", 0, NetworkMode.Online, isPremium = true)) {
            SoundModelType.fromBundle(it, "value")
        }
        assertSurvives(HumanToPetModelType, HumanToPetModel("Good boy?", "a/b.png")) { HumanToPetModelType.fromBundle(it, "value") }
        // The program nests the video model, so nested values also pass through serialisation.
        assertSurvives(TrainingProgramNavType, TrainingProgram(1, "Sit", "Sit down", 2, 5, 6, listOf(video))) {
            TrainingProgramNavType.fromBundle(it, "value")
        }
    }

    @Test
    fun stringArgumentsReadTheMarksOfEmptyAndPlaceholderValues() {
        // translate2.SaveTranslateAction writes these marks for an empty path and a literal "{pathFile}".
        assertEquals("", arrive(StringBundleType, "%02%03").getString("value"))
        // The marks around "def", followed by the encoded literal, read back as the literal
        // "{pathFile}" text.
        assertEquals("{pathFile}", arrive(StringBundleType, "%02def%03" + UrlCodec.encodeUri("{pathFile}")).getString("value"))
        // A plain encoded path with a space and no marks comes back decoded and otherwise
        // unchanged.
        assertEquals("/data/rec a.m4a", arrive(StringBundleType, UrlCodec.encodeUri("/data/rec a.m4a")).getString("value"))
    }
}
