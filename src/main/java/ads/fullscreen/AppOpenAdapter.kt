package ads.fullscreen

/**
 * Marker of one fullscreen format, so a chain of that format takes only its own ads.
 */
interface AppOpenAdapter : FullscreenAdLoader
