/*
 * Runs NavHostScreen.composeNavHost over a two-destination graph, a start screen and a call screen
 * that takes a Contact, inside an activity whose default view-model factory stamps what it made.
 * The test checks that screens get their view models from that factory and that navigating to an
 * unknown route leaves the start screen in place. It then checks that a route with an encoded
 * Contact opens the call screen showing the name, and that popping returns to the start screen.
 * Each destination stores its entry's actions in the actions field when composed, so the test
 * always drives the screen shown last.
 */
package app.navigation.host

import android.os.Bundle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.model.Contact
import app.navigation.navigateIfActive
import app.navigation3.DestinationScope
import app.navigation3.NavigationActions
import app.navigation4.DestinationEntry
import app.util.encoding.UrlCodec
import navigation2.Destination
import navigation2.Direction
import navigation2.NavGraph
import navtypes.ContactType
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import routing.directionOf
import routing.navigateTo

@RunWith(RobolectricTestRunner::class)
class NavHostScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    class Probe(val madeBy: String) : ViewModel()

    /** Stands for the app's activity, whose default factory builds the app's view models. */
    class HostActivity : ComponentActivity() {
        // Every view model requested under this activity comes from this factory whatever class is
        // asked for, so Probe's madeBy shows which factory built it.
        override val defaultViewModelProviderFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = Probe("the activity's factory") as T
        }
    }

    /** The actions of the destination shown last. */
    private lateinit var actions: NavigationActions

    /**
     * Implementing Direction as well lets the same object serve as the graph's start destination
     * and be passed where a direction is expected.
     */
    private val start = object : Destination<Unit>, Direction {
        override val route = "start_"
        override val routeName = route
        override val arguments = emptyList<NamedNavArgument>()
        // The start screen takes no arguments, so any bundle parses to Unit.
        override fun parseArguments(bundle: Bundle?) = Unit

        @Composable
        override fun composeContent(entry: DestinationEntry<Unit>, dependenciesContainerBuilder: @Composable DestinationScope<Unit>.() -> Unit) {
            actions = entry.route
            Text("start, view model from " + viewModel<Probe>().madeBy)
        }
    }

    private val call = object : Destination<Contact> {
        override val routeName = "call_"
        // The {contact} placeholder matches the argument declared on the next line, which
        // ContactType parses.
        override val route = "call_/{contact}"
        override val arguments = listOf(navArgument("contact") { type = ContactType })
        // The !! makes the call screen fail at once if the contact argument is missing.
        override fun parseArguments(bundle: Bundle?) = ContactType.fromBundle(bundle, "contact")!!

        @Composable
        override fun composeContent(entry: DestinationEntry<Contact>, dependenciesContainerBuilder: @Composable DestinationScope<Contact>.() -> Unit) {
            actions = entry.route
            Text("calling " + entry.args.name)
        }
    }

    private val graph = object : NavGraph {
        override val route = "root"
        override val startRoute = start
        override val nestedNavGraphs = emptyList<NavGraph>()
        // Destinations are looked up by their route pattern.
        override val destinationsByRoute = listOf(start, call).associateBy { it.route }
    }

    @Test
    fun navigatesToARouteWithItsArgumentAndBack() {
        val context = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        context.setContent {
            val engine = rememberController()
            // The same engine creates the controller that is passed in, as RouteHost does.
            NavHostScreen.composeNavHost(graph, Modifier, start, engine, engine.createGraph())
        }
        compose.onNodeWithText("start, view model from the activity's factory").assertExists()

        // A route the graph does not hold is logged, and the screen stays.
        compose.runOnUiThread { actions.navigateIfActive(context, directionOf("missing_")) }
        compose.onNodeWithText("start", substring = true).assertExists()

        val contact = Contact("1", "Rex", "", "", "")
        // The contact is serialized by ContactType and URL-encoded so it fits inside the single
        // {contact} segment.
        compose.runOnUiThread { actions.navigateTo(context, directionOf("call_/" + UrlCodec.encodeUri(ContactType.serializeAsValue(contact)))) }
        compose.onNodeWithText("calling Rex").assertExists()

        compose.runOnUiThread { actions.popBackStack() }
        compose.onNodeWithText("start", substring = true).assertExists()
    }
}
