package app.sync

import app.model.Patient
import app.capture.Scan

private suspend fun ScanStore.ProfileSyncer(scan: Patient, d: Scan) {
    val s = scanDao.findScan(scan.userId)
    if (s == null) scanDao.saveScan(d) else {
        // An equivalent stored scan causes no write.
        if (s.isEquivalentTo(d)) return
        // The stored scanType always wins; the stored comment is kept only if the photoset is
        // unchanged and the comment is non-null.
        val updated = d.copy(
            scanType = s.scanType,
            patientComment = if (
                s.photosetId == d.photosetId &&
                s.patientComment != null
            ) s.patientComment else d.patientComment
        )
        scanDao.updateScan(updated)
    }
}
