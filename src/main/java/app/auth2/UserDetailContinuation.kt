package app.auth2

import app.http.toHeaders
import app.model.Auth
import app.model.DSOEmployee

internal suspend fun AuthRepository.userDetailContinuation(
    auth: Auth
): DSOEmployee {
    val api = apiFactory.apiFor(auth.env)
    val headers = auth.credentials.toHeaders()
    // Same "practice" query as practiceUserContinuation; here the DSO fields of asUser are read.
    val result = api.getCurrentUser(headers, "practice")
    val asUser = result.asUser
    return DSOEmployee(asUser.dsoEmployeeId, asUser.dsoId, asUser.fullname, asUser.email)
}
