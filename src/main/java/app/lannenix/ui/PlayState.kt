/*
 * Playback phases sent to observers; Stop covers pause, release and finished non-looping tracks.
 */
package app.lannenix.ui

enum class PlayState { Load, Ready, Play, Stop }
