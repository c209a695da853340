package json

import haki.tracker.AdsSdk
import tracking.BundleBuilder

/**
 * Puts [value] as its JSON text, for an event parameter that holds an object such as an ad error.
 */
fun BundleBuilder.putJson(key: String, value: Any?) = put(key, AdsSdk.gson.toJson(value))
