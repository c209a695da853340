/*
 * Small helpers: wrap an already filled route string as a Direction, and navigate to one through
 * navigateWithTryCatch.
 */
package routing

import android.content.Context
import app.navigation3.NavigationActions
import app.navigation3.navigateWithTryCatch
import navigation2.Direction
import navigation2.DirectionImpl

/**
 * A [Direction] to a route whose arguments are already filled in.
 */
fun directionOf(route: String): Direction = DirectionImpl(route)

fun NavigationActions.navigateTo(context: Context, route: Direction) =
    navigateWithTryCatch(context, route)
