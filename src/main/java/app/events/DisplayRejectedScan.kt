/*
 * BaseScan subtype carrying nothing but a photoset id string.
 */
package app.events

data class DisplayRejectedScan(val photosetId: String) : BaseScan()
