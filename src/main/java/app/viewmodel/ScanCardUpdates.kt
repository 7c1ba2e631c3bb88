package app.viewmodel

import app.capture.Scan
import app.sync.observeScans
import kotlinx.coroutines.flow.Flow

/** The card's value while its scan has no stored record to follow (cachedFileFlow). */
object RequestResult

/** The patient's scan as the scan store holds it, again on every change (cachedFileFlow follows one stored record in it). */
val ScanCardViewModel.scanUpdates: Flow<Scan?>
    get() = scanRepository.observeScans(patient)
