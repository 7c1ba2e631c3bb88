/*
 * A NavRoute variant carrying an untyped list of events and an expanded flag.
 */
package app.events

data class GeneralInfo(
    val events: List<*>,
    val expanded: Boolean
): NavRoute()
