/*
 * Concrete InlineAdCallbackDelegate that only forwards to the given listener.
 */
package ads.impression

class InlineAdCallbackWrapper(
    listener: InlineAdListener?
) : InlineAdCallbackDelegate(listener)
