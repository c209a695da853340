/*
 * Nothing to set up: invoke accepts the SDK and returns Unit without touching it.
 */
package configuration

import haki.tracker.AdsSdk

/**
 * The traffic measurement of the library. The start-up registers its plugin (Adjust, which
 * AdPaidObservers tells of every paid ad) itself, so nothing is left to add here.
 */
object Traffic {
    operator fun invoke(sdk: AdsSdk) = Unit
}
