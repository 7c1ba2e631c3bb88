package app.sync

import app.model.Patient
import app.model.Patient3
import app.storage.SyncStorage
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The support chat's user is the signed-in account: identified by the account id and e-mail, with
 * its name (the patient's, when a patient is given) and the patient's phone as attributes, as the
 * chat's own sign-in (AccountManager) and the options' chat (ChatInformation) give them. Patient3's
 * getters name the account's fields otherwise: getName() is the e-mail, getPhone() the full name,
 * getEmail() the profile id and id the account kind.
 */
class IntercomUserSync : SyncStorage {

    override suspend fun syncIntercomUser(account: Patient3, patient: Patient?): Result<Unit> {
        val attributes = UserAttributes.Builder()
            .withName(patient?.fullName ?: account.phone)
            .withEmail(account.name)
            .withPhone(patient?.phoneNumber)
            .build()
        val registration = Registration.create()
            .withUserId(account.accountId.toString())
            .withEmail(account.name)
            .withUserAttributes(attributes)
        val login = awaitStatus { Intercom.client().loginIdentifiedUser(registration, it) }
        // A user already signed in to the chat cannot sign in again: its attributes are updated instead.
        return if (login.isSuccess) login else awaitStatus { Intercom.client().updateUser(attributes, it) }
    }

    private suspend fun awaitStatus(call: (IntercomStatusCallback) -> Unit): Result<Unit> =
        suspendCancellableCoroutine { continuation ->
            call(object : IntercomStatusCallback {
                override fun onSuccess() {
                    if (continuation.isActive) continuation.resume(Result.success(Unit))
                }

                override fun onFailure(intercomError: IntercomError) {
                    if (continuation.isActive) {
                        continuation.resume(Result.failure(IllegalStateException("Intercom error ${intercomError.errorCode}: ${intercomError.errorMessage}")))
                    }
                }
            })
        }
}
