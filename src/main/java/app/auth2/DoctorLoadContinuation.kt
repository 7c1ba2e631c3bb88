/*
 * Loads one doctor by id from the API of the caller's environment, sending the credentials as
 * headers, and converts the response to DoctorV2.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.model.Auth
import app.doctor.DoctorV2 as Doctor

internal suspend fun AuthRepository.doctorLoadContinuation(
    doctorId: Int,
    auth: Auth
): Doctor {
    val api = apiFactory.getApi(auth.env)
    val headers = singletonMapOf(auth.credentials)
    val result = api.getDoctor2(headers, doctorId)
    return result.toDoctor()
}
