/*
 * Records a scan reset for the patient, syncs the patient's accounts, then posts ScanResetEvent.
 */
package app.viewmodel

import events.ScanResetEvent
import tracking.TrackingEvent

private suspend fun InsightCoordinator.scanResetter() {
        tracer.trackEvent(patient, TrackingEvent.Scan.Reset.Default)
        accountStore.syncAll(patient)
        postEvent(ScanResetEvent)
    }
