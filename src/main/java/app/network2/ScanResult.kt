/*
 * Wraps a captured scan as a ScanState subtype, compared by value as a data class.
 */
package app.network2

import state.ScanState

data class ScanResult(val scan: app.capture.Scan) : ScanState()
