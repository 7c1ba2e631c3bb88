/*
 * Hands every event-bus event to a ScanStartRequest collector until the flow completes.
 */
package app.sync

private suspend fun ScanUploadManager.ScanStarter() = eventBus.events.collect(ScanStartRequest(this, 1))
