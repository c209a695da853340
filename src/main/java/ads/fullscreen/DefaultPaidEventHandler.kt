/*
 * Concrete handler that adds nothing to the base paid-event behavior.
 */
package ads.fullscreen

class DefaultPaidEventHandler : BaseAdUnit.PaidEventHandler()
