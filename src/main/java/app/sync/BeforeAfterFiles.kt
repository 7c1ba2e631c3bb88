package app.sync

import app.model.Patient
import app.storage.FileStore

// The per-patient steps BeforeAfterRepository.loadAllRecords runs on the file store.

/** Makes the patient's cache directory stand, where its before/after files are downloaded. */
fun FileStore.restoreImages(patient: Patient) {
    patientCacheDir(patient).mkdirs()
}

/** A patient without before/after keeps no before/after picture nor morphing video. */
fun FileStore.cleanImages(patient: Patient) {
    if (patient.beforeAfterInfo == null) {
        deleteRecursively(getBeforeAfterFile(patient))
        deleteRecursively(getMorphingFile(patient))
    }
}
