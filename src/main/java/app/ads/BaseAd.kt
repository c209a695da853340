/*
 * Open base class for the inline ads, extending DummyAd without changes.
 */
package app.ads

import ads.fullscreen.DummyAd

open class BaseAd : DummyAd()
