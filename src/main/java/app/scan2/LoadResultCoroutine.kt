/*
 * Records the fallback event's details for the fetched patient; does nothing if either is null.
 */
package app.scan2

import app.dental.ManualFallbackEvent

suspend fun BaseScanPresenter.loadResult(event: ManualFallbackEvent) {
    fetchPatient()?.let { patient ->
        event.details?.let { scanRecorder.record(patient, it) }
    }
}
