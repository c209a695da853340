/*
 * Wraps a decoded payload of any type in one data field.
 */
package remote

data class RemoteResponse<T>(
    val data: T
)
