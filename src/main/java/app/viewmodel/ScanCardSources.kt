package app.viewmodel

import app.model.Patient
import app.sync.ScanStore

/**
 * The scan card's uploads of the patient (ScanCardViewModel.resolveScanAction): the patient's
 * upload flow, [maxPicturesPerItem] pictures at most per item.
 */
fun ScanStore.recentScans(patient: Patient, maxPicturesPerItem: Long) =
    createUploadFlow(patient.cacheKey, maxPicturesPerItem)
