package app.auth2

/**
 * The session is built from the default API's login, url and name.
 */
suspend fun AccountLoader(owner: AuthRepository, patientId: String, practiceId: String): UserSession {
    val defaultApi = owner.apiFactory.getDefaultApi()
    return AuthRepository.buildSession(owner, defaultApi.api.login(patientId, practiceId), defaultApi.url, defaultApi.name)
}
