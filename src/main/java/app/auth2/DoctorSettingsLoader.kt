/*
 * Fetches the doctor app settings for the patient's age and converts them to notification settings
 * for the patient's account.
 */
package app.auth2

import app.model.Auth
import app.model.Patient3
import app.util3.ImageShadowUtils.singletonMapOf

suspend fun loadDoctorSettings(auth: Auth, apiRepository: ConnectedApiRepository, patient: Patient3) =
    apiRepository.apiFactory.getApi(auth.env).getDoctorAppSettings(singletonMapOf(auth.credentials), patient.age).toNotificationSettings(patient.accountId)
