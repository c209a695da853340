/*
 * Empty open base class that model classes such as Language extend.
 */
package app.model

open class StabilityMarker
