package app.auth2

/**
 * The "mock" environment's API marker in Kodein: ApiClientFactory looks it up when it first builds
 * the API bundle of the "mock" environment and uses nothing of it.
 */
class GetApiMock
