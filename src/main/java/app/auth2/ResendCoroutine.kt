package app.auth2

import app.model.Auth
import app.model.Patient

internal suspend fun resendCoroutine(repository: PatientRepository, patient: Patient, auth: Auth) {
        // Sends the patient's stored push notification hour for this profile using the current
        // credentials.
        repository.patientApi.forEnvironment(auth.env).updatePushNotificationHour(
            auth.credentials.singletonMapOf(),
            patient.profileId,
            patient.pushNotificationHour,
            true
        )
    }
