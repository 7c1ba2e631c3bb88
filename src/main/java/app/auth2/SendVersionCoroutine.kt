package app.auth2

import app.model.Auth
import app.model.Patient
import app.model.ScanProcessVersion

internal suspend fun sendVersionCoroutine(repository: PatientRepository, patient: Patient, auth: Auth) {
        repository
            .patientApi
            .forEnvironment(auth.env)
            .updateScanProcessVersion(
                auth.credentials.singletonMapOf(),
                patient.profileId,
                when (patient.scanProcessVersion) {
                    // The when is exhaustive, so a new ScanProcessVersion constant will not
                    // compile until it has a wire string.
                    ScanProcessVersion.v1 -> "v1"
                    ScanProcessVersion.v2 -> "v2"
                }
            )
    }
