/*
 * Holds one photo URL with its angle, and equality compares both strings.
 */
package app.events

data class ScanPhoto(val url: String, val angle: String)
