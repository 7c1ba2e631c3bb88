package app.auth2

import app.model.Auth
import app.model.BeforeAfterInfo
import app.model.MessagesInfo
import app.model.Patient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * One request of JournalRepository.loadJournal, started at once so the journal's requests run side
 * by side: await() gives the request's value, or throws the error it failed with.
 */
@Suppress("UNCHECKED_CAST")
fun <T> exeJournal(repository: ConnectedApiRepository, auth: Auth, request: suspend (Auth) -> T): Deferred<T> =
    CoroutineScope(Dispatchers.IO).async {
        repository.executeRequest(auth) { request(it) as Any }.getOrThrow() as T
    }

/** The journal's message page since [cursor] (epoch seconds), as a request to run with the account's auth. */
fun MessageListFetch(repository: ConnectedApiRepository, account: Patient, cursor: Long): suspend (Auth) -> MessagesInfo =
    { auth -> MessageListFetch(repository, account, cursor, auth) }

/** The patient's before/after images, as a request to run with the account's auth. */
fun BeforeAfterFetcher(repository: ConnectedApiRepository, patient: Patient): suspend (Auth) -> BeforeAfterInfo =
    { auth -> repository.fetchBeforeAfter(auth, patient) }
