/*
 * Fixed set of three update modes used as a configuration value.
 */
package dev.norletor.haki.controller.dto

enum class ModeUpdate {
    FORCE,
    FLEXIBLE,
    FORWARD
}
