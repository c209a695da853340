/*
 * A process-wide list of paid-event listeners, each of which receives the raw ad value object.
 */
package revenue

/**
 * Those told of every paid ad event (an AdMob AdValue or a MAX MaxAd), after the ad library has
 * logged it.
 */
object AdPaidObservers {
    interface PaidEventObserver {
        fun onPaid(adValue: Any)
    }

    val observers = mutableListOf<PaidEventObserver>()
}
