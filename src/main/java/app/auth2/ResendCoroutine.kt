/*
 * Sends the patient's push notification settings for their profile, with the stored hour and the
 * flag set to true.
 */
package app.auth2

import app.model.Auth
import app.model.Patient
import app.util3.ImageShadowUtils.singletonMapOf

internal suspend fun resendCoroutine(repository: PatientRepository, patient: Patient, auth: Auth) {
        // The non-null assertion on pushNotificationHour throws NullPointerException if the
        // patient has no hour set.
        repository.patientApi.getApi(auth.env).updatePushNotificationSettings(
            singletonMapOf(auth.credentials),
            patient.profileId,
            patient.pushNotificationHour!!,
            true
        )
    }
