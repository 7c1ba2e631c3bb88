/*
 * Scan-carrying step state signalling that a scan's step has finished.
 */
package app.storage

import app.capture.Scan

data class Completed(
    val scan: Scan
) : StepState()
