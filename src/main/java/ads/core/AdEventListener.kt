/*
 * Receives an ad's load outcome, impression and click; an implementer overrides only what it
 * needs.
 */
package ads.core

/**
 * The load and impression events of any ad; every member does nothing unless overridden.
 */
interface AdEventListener {
    fun onAdLoaded(result: AdLoadResult) {}
    fun onAdLoadFailed(error: Any) {}
    fun onAdImpression() {}
    fun onAdClicked() {}
}
