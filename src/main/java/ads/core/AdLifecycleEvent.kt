package ads.core

/**
 * How the show of an ad ended, as the caller's completion callback receives it.
 */
sealed class AdLifecycleEvent {
    /**
     * The ad was shown (a fullscreen ad has been closed); an inline ad carries its view.
     */
    class AdShown(val adView: Any? = null, val ad: AdInstance? = null) : AdLifecycleEvent()

    /**
     * Nothing was shown; [view] is the inline placeholder, or the error of a fullscreen ad.
     */
    class AdFailed(val view: Any? = null) : AdLifecycleEvent()
}
