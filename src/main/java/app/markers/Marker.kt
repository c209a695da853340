package app.markers

/** The base that MarkerOne, MarkerTwo and MarkerSingleton extend; it carries no behaviour. */
abstract class Marker
