/*
 * Loads a patient account by id from the remote and saves what comes back. It sets the shared
 * changedRef flag when the fetched account differs from the input.
 */
package app.sync

import app.auth2.AuthRepository
import app.auth2.PatientByIdLoader
import app.auth2.executeRequest
import app.model.PatientAccount
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal class AccountUpdateCoroutine(
    private val owner: AccountManager,
    private val accountInput: PatientAccount,
    private val changedRef: Ref.BooleanRef
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val remote = owner.remoteClient as AuthRepository
            val authResult = remote.executeRequest(
                accountInput.auth,
                PatientByIdLoader(remote, accountInput, null)
            )
            // If this cast or the request throws, the catch below ends the call with nothing saved
            // and the flag untouched.
            val fetched = authResult.getOrThrow() as PatientAccount
            owner.saveAccount(fetched)
            // Equality is checked after saving, so an unchanged account is still saved. The flag
            // is only ever set to true here, never reset.
            if (accountInput == fetched) {
                return
            }
            changedRef.element = true
        } catch (e: Exception) {
            // A failed update leaves the stored account as it was.
        }
    }
}
