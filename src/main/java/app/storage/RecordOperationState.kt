package app.storage

/** Outcome of refreshing a patient record (AccountSyncManager.refreshRecord, PatientProfileViewModel). */
enum class RecordOperationState {
    Success,
    NotFound,
    Failed,
    UploadRequired,
    VersionConflict,
}
