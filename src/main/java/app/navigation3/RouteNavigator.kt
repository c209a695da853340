package app.navigation3

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

class RouteNavigator(
    val navController: NavController,
    val navBackStackEntry : NavBackStackEntry
) : NavigationActions {
    /**
     * With more than one destination on the back stack this is a plain pop. With only one, a new
     * task is started one level up. That uses the deep-link extras when present, and otherwise the
     * parent graph. Returns false when nothing was launched.
     */
    override fun handleDeepLink(): Boolean {
        if(navController.destinationCountOnBackStack == 1){
            val deepLinkIds = navController.activity?.intent?.extras?.getIntArray(NavController.KEY_DEEP_LINK_IDS)
            if (deepLinkIds != null) {
                if(navController.deepLinkHandled){
                    val intent = navController.activity!!.intent
                    val extras = intent.extras!!
                    // The non-null assertions rest on the extras check above, which read the same
                    // intent.
                    val deepLinks = extras.getIntArray(NavController.KEY_DEEP_LINK_IDS)!!.toMutableList()
                    val deepLinksArgs = extras.getParcelableArrayList<Bundle>(NavController.KEY_DEEP_LINK_ARGS)

                    // The leaf is dropped so the stack is relaunched one level above it
                    var deepLinkId = deepLinks.removeLast()
                    deepLinksArgs?.removeLast()
                    // A single id means the leaf was the only level, so nothing above it can be
                    // relaunched.
                    if (deepLinks.isEmpty()) {
                        return false
                    }
                    val graph = NavController.e(navController.graph, deepLinkId)
                    // A graph id is replaced by its start destination so it can be compared with
                    // the current destination.
                    if(graph is NavGraph){
                        deepLinkId = graph.findStartDestination().id
                    }
                    // Relaunch only if the screen shown is still the leaf the intent pointed at.
                    if (deepLinkId != navController.currentDestination?.id) {
                        return false
                    }
                    val deepLinksBuilder = NavDeepLinkBuilder(navController)
                    val deepLinkExtras = Bundle().apply {
                        putParcelable(NavController.KEY_DEEP_LINK_INTENT, intent)
                        extras.getBundle(NavController.KEY_DEEP_LINK_EXTRAS)?.let { arg ->
                            putAll(arg)
                        }
                    }
                    deepLinksBuilder.setArguments(deepLinkExtras)
                    // Ids and args are paired by index. Both lists lost their last element, so
                    // they stay aligned.
                    deepLinks.forEachIndexed { index, destination ->
                        val args: Bundle? = deepLinksArgs?.get(index)
                        deepLinksBuilder.addDestination(destination, args)
                    }

                    // The rebuilt stack runs in a new task, so this activity is finished.
                    deepLinksBuilder.createTaskStackBuilder().startActivities()
                    navController.activity?.finish()
                } else {
                    return false
                }
            } else {
                // Without deep-link extras, walk up the parent graphs to the first one whose start
                // destination is not the current level, and relaunch that graph as a new task.
                val currentDestination = navController.currentDestination!!
                var id = currentDestination.id
                var graph = currentDestination.parent
                while (graph != null) {
                    if (graph.startDestinationId != id) {
                        val deepLinksArgs: Bundle = Bundle()
                        if(navController.activity != null && navController.activity!!.intent != null) {
                            // Intent data means the activity was opened by a URI. Its matched
                            // arguments, with defaults added, go to the relaunched stack.
                            if (navController.activity!!.intent.data != null) {
                                deepLinksArgs.apply {
                                    putParcelable(
                                        NavController.KEY_DEEP_LINK_INTENT,
                                        navController.activity!!.intent
                                    )
                                }
                                val match = navController._graph!!.matchDeepLink(NavDeepLinkRequest(navController.activity!!.intent))
                                if (match?.matchingArgs != null) {
                                    deepLinksArgs.putAll(
                                        match.destination.addInDefaultArgs(match.matchingArgs)
                                    )
                                }
                            }
                        }
                        NavDeepLinkBuilder(navController)
                            .setDestination(graph.id)
                            .setArguments(deepLinksArgs)
                            .createTaskStackBuilder()
                            .startActivities()
                        navController.activity?.finish()
                        return true
                    }
                    id = graph.id
                    graph = graph.parent
                }
                // Every level was its graph's start destination, so there is nothing above to
                // navigate up to.
                return false
            }
            return true
        } else {
            return navController.popBackStack()
        }
    }

    override fun canNavigateUp(): Boolean {
        return navController.popBackStack()
    }

    override fun navigate(
        route: String,
        forwardOnly: Boolean,
        builder: (NavOptionsBuilder) -> Unit
    ) {
        // With forwardOnly, a request from an entry that is not RESUMED is ignored, so repeated
        // taps during a transition cannot push the route twice.
        if (forwardOnly && navBackStackEntry.lifecycle.currentState != Lifecycle.State.RESUMED) return
        navController.navigate(route, builder)
    }
}
