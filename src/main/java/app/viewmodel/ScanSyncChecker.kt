/*
 * Syncs the scan count unless the first account has a known scan count that equals the locally
 * stored count.
 */
package app.viewmodel

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

private suspend fun InsightCoordinator.scanSyncChecker() {
        // A null or missing account falls through to syncScanCount.
        val patient = accountFlow.firstOrNull()
        if (patient != null) {
            val localScanCount = scanCountFlow.first()
            // The stored count already matches, so nothing to sync
            if (patient.scanCount != null && localScanCount == patient.scanCount) {
                return
            }
        }

        syncScanCount()
    }
