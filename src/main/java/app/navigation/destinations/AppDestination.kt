package app.navigation.destinations

import navigation2.Destination

/**
 * Interface of the app's [Destination]s.
 */
interface AppDestination<T> : Destination<T>
