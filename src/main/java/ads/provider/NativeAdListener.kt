/*
 * Native ad callback that uses the base callback behavior unchanged.
 */
package ads.provider

import ads.impression.DefaultCompositeInlineVisitor

class NativeAdListener(visitor: DefaultCompositeInlineVisitor?) :
    BannerAdProviderBase.NativeAdCallbackBase(visitor) {
}
