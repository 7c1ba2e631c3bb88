package app.auth2

import app.http.toHeaders
import app.model.Auth
import app.model.Doctor

internal suspend fun AuthRepository.doctorLoadContinuation(
    doctorId: Int,
    auth: Auth
): Doctor {
    // Uses the endpoint for the auth environment, not the default one.
    val api = apiFactory.apiFor(auth.env)
    val headers = auth.credentials.toHeaders()
    val result = api.getDoctor2(headers, doctorId)
    return result.toDoctor()
}
