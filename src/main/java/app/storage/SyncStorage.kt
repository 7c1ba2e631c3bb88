package app.storage

import app.model.Patient
import app.model.Patient3

/**
 * Keeps the support chat's user (Intercom) in step with the signed-in account: the profile and
 * settings screens sync it before opening the chat or the help center. app.sync.IntercomUserSync
 * does it.
 */
interface SyncStorage {
    /** Signs [account] in to the support chat with its details ([patient]'s name when given); a failure comes back as the Result's error. */
    suspend fun syncIntercomUser(account: Patient3, patient: Patient?): Result<Unit>
}

/** The account profile screen's name for [SyncStorage] (its Kodein key). */
typealias ProfileLocalStore = SyncStorage

/** The patient profile screen's name for [SyncStorage]. */
typealias TimeframeUseCase = SyncStorage
