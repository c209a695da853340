package dev.norletor.haki.controller.initializer.gdpr

/**
 * The outcome of a consent request: whether ads may be requested, and the error if it failed.
 */
data class GDPRStatus(val canRequestAds: Boolean, val error: Any?)
