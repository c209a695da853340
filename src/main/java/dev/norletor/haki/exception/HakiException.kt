package dev.norletor.haki.exception

/**
 * An error of the ad library itself, such as a native layout without a required view.
 */
open class HakiException(message: String) : Exception(message)

/**
 * A placement's remote config that cannot be read.
 */
class HakiRemoteException(message: String) : HakiException(message)
