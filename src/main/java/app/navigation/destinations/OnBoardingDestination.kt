/*
 * Shows the OnBoarding composable at the argument-free route "on_boarding_". Although the screen
 * takes no arguments, composeContent builds a remembered TypedInstanceScope and lets the supplied
 * builder populate it. It then resolves a Function0 from the scope and passes it to the screen as
 * a () -> Unit callback.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NamedNavArgument
import app.navigation4.DestinationEntry
import app.navigation3.DestinationScope
import app.navigation3.TypedInstanceScope
import app.onboarding.OnBoarding
import navigation2.Destination
import navigation2.Direction

object OnBoardingDestination : AppDestination<Unit>, Destination<Unit>, Direction {
    override val routeName = "on_boarding_"
    override val route: String = routeName
    override fun parseArguments(bundle: Bundle?) = Unit
    override val arguments = emptyList<NamedNavArgument>()

    @Composable
    override fun composeContent(
        entry: DestinationEntry<Unit>,
        dependenciesContainerBuilder: @Composable DestinationScope<Unit>.() -> Unit,
    ) {
        val dependencyScope = remember {
            TypedInstanceScope<Unit>(entry)
        }
        dependenciesContainerBuilder(dependencyScope)
        // The cast checks only that the resolved value is a Function0. Its parameter and return
        // types are not checked at runtime.
        OnBoarding(dependencyScope.resolve(Function0::class) as () -> Unit)
    }

    override fun reset() {
    }

    override fun release() {
    }
}
