/*
 * Single shared Marker instance, initialized on first access.
 */
package app.markers

object MarkerSingleton : Marker()
