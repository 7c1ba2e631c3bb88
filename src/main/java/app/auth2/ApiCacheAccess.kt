package app.auth2

import app.model.Auth
import app.model.EnvAuth
import app.model.Patient3
import com.h43.jalrarix.net.API

/** The account an account-scoped loader runs for (PatientLoader2): the account base class. */
typealias Account2 = Patient3

/**
 * The API of a session's server, as ScanStepsLoader and PatientLoader2 read it
 * (apiCache.get(auth.server)): the client factory keeps one API per environment URL.
 */
val ConnectedApiRepository.apiCache: ApiClientFactory get() = apiFactory

fun ApiClientFactory.get(server: EnvAuth): API = getApi(server)

val Auth.server: EnvAuth get() = env
