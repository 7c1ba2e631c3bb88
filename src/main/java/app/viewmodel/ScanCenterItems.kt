package app.viewmodel

import app.model.Patient
import com.h43.jalrarix.pres.viewmodel.impl.AdditionalScanCenterViewModel
import items.ScanCenterItem
import scanevent.ReviewedScanStatus
import scanevent.ScanEvent
import scanevent.ScanEventStatus

/**
 * The scan center row of [events] that share [status]; an unreviewed status gets key 0, the
 * feed's code for no review.
 */
internal fun AdditionalScanCenterViewModel.toScanCenterItem(
    status: ScanEventStatus,
    events: List<ScanEvent>,
    patient: Patient?,
): ScanCenterItem = ScanCenterItem((status as? ReviewedScanStatus)?.state ?: 0, events, patient)
