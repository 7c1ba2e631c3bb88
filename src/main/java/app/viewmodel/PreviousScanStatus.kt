package app.viewmodel

import app.domain.user.PreviousScan
import app.domain.user.ScanStatus

/**
 * The public status of the scan (PatientInfoViewModel's scan items): publicStatus counts 1 to 6 in
 * ScanStatus's order (sent, pending, rejected, expired, validated, cancelled).
 */
val PreviousScan.status: ScanStatus
    get() = ScanStatus.values()[publicStatus - 1]
