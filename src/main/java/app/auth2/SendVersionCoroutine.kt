/*
 * Reports the patient's scan process version to the server as the string "v1" or "v2", using the
 * environment and credentials from auth.
 */
package app.auth2

import app.model.Auth
import app.model.Patient
import app.capture.ProtocolVersion as ScanProcessVersion
import app.util3.ImageShadowUtils.singletonMapOf

internal suspend fun sendVersionCoroutine(repository: PatientRepository, patient: Patient, auth: Auth) {
        repository
            .patientApi
            .getApi(auth.env)
            .updateScanProcessVersion(
                singletonMapOf(auth.credentials),
                patient.profileId,
                when (patient.scanProcessVersion) {
                    // This when is used as a value and has no else, so a new ProtocolVersion
                    // constant will not compile until it is given a string here.
                    ScanProcessVersion.Version1 -> "v1"
                    ScanProcessVersion.Version2 -> "v2"
                }
            )
    }
