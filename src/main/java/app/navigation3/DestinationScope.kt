/*
 * Adds no members to DestinationEntry; it only gives it another type name.
 */
package app.navigation3

import app.navigation4.DestinationEntry

interface DestinationScope<T> :DestinationEntry<T>
