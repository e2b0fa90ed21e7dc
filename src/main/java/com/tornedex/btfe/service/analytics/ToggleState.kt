/*
 * Gives the two positions, on or off, used to report a toggle's state.
 */
package com.tornedex.btfe.service.analytics

enum class ToggleState {
    ON,
    OFF,
}
