/*
 * Builds a bare NavHostController holding a start route and the three call destinations. It then
 * navigates each destination's createRoute for a Contact full of awkward characters and checks
 * that parseArguments rebuilds the same Contact from the entry's arguments. arrive asserts which
 * destination opened before handing back that entry's bundle.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import app.model.Contact
import navigation2.Direction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContactRoutesTest {
    private val calls = listOf(IncomingPetCallDestination, VideoCallDestination, EndCallDestination)

    private val controller = NavHostController(ApplicationProvider.getApplicationContext()).apply {
        // A Compose navigator has to be registered before a graph with composable destinations can
        // be set.
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "start_") {
            composable("start_") {}
            // Each destination is registered under its own route pattern and arguments, so
            // navigation parses the contact the way the app does.
            calls.forEach { composable(it.route, it.arguments) {} }
        }
    }

    /** Opens [direction] and returns the arguments its destination reads, after checking which one opened. */
    private fun arrive(direction: Direction, destination: AppDestination<*>): Bundle? {
        controller.navigate(direction.route)
        assertEquals(destination.route, controller.currentDestination?.route)
        return controller.currentBackStackEntry!!.arguments
    }

    @Test
    fun eachCallRouteCarriesItsContactWhole() {
        // A slash, '?', '#' and '%' in the values stay inside the one {contact} segment.
        val contact = Contact("dog_1/old", "Rex?Max #1", "https://x/a b.mp4", "https://x/a.png?s=1&t=%2F", "")
        val incoming = arrive(IncomingPetCallDestination.createRoute(contact), IncomingPetCallDestination)
        // The whole Contact is compared, so any field altered by encoding or decoding fails the
        // test.
        assertEquals(contact, IncomingPetCallDestination.parseArguments(incoming).contact)
        assertEquals(contact, VideoCallDestination.parseArguments(arrive(VideoCallDestination.createRoute(contact), VideoCallDestination)).contact)
        assertEquals(contact, EndCallDestination.parseArguments(arrive(EndCallDestination.createRoute(contact), EndCallDestination)).contact)
    }
}
