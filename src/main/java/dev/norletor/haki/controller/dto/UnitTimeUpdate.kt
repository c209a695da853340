/*
 * Fixed set of two periods, per session or per day, for unit time updates.
 */
package dev.norletor.haki.controller.dto

enum class UnitTimeUpdate {
    SESSION,
    DAY
}
