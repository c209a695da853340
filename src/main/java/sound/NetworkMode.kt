/*
 * Two states telling online operation apart from offline operation.
 */
package sound

enum class NetworkMode {
    Online, Offline
}
