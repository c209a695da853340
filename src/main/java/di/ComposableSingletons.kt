/*
 * Holds three nested composable lambdas. contentThree wraps contentTwo in
 * StatusBarTheme.themedContent. contentTwo gets a controller from rememberController, builds a
 * graph from that controller, and renders a nav host for NavGraphRegistry.destinationGraph inside
 * a full-size Scaffold, starting at HomeDestination. contentOne is an empty composable that serves
 * only as the Scaffold's bottom bar.
 */
package di

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.navigation.host.rememberController
import app.navigation.destinations.HomeDestination
import app.navigation.host.NavHostScreen
import app.navigation2.NavGraphRegistry
import app.theme.StatusBarTheme

object ComposableSingletons {
    val contentOne:@Composable()() -> Unit = {}

    val contentTwo:@Composable()() -> Unit = @Composable {
        val controller = rememberController()
        val composeNavGraph = controller.createGraph()
        Scaffold(modifier = Modifier.fillMaxSize(), bottomBar = contentOne){
            // The lambda parameter is the Scaffold's inner padding; applying it to the nav host
            // keeps its content clear of the bottom bar slot.
            val navHostModifier = Modifier.padding(it)
            NavHostScreen.composeNavHost(
                NavGraphRegistry.destinationGraph,
                navHostModifier = navHostModifier,
                startDestination = HomeDestination,
                navController = controller,
                composeNavGraph = composeNavGraph
            )
        }

    }


    val contentThree:@Composable()() -> Unit = {
        StatusBarTheme.themedContent(content = contentTwo)
    }

}
