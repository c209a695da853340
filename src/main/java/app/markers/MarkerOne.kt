/*
 * Marker subclass whose internal constructor allows instances to be created only within this
 * module.
 */
package app.markers

class MarkerOne : Marker {

    internal constructor() : super()

}
