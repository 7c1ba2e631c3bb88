package app.storage

/** Outcome of registering the device for a patient (AccountSyncManager.registerDevice, PatientProfileViewModel). */
enum class RegistrationState {
    UploadRequired,
    Failed,
    Success,
    NotFound,
}
