/*
 * Lets code reach the current NavController through the activity without knowing the activity's
 * class.
 */
package navhost

import androidx.navigation.NavController

/**
 * An activity that hosts a navigation graph, so trackers can see which destination is current.
 */
interface NavControllerOwner {
    val navController: NavController
}
