package app.flow2

import app.model.PatientIdentity
import app.sync.AccountManager
import com.github.salomonbrys.kodein.instance

/**
 * The home presenter's account, as its release-notes pieces read it (HomeEquipmentAlertContinuation
 * reads the account's migration flags, SaveListContinuation stores the shown ones as acknowledged).
 */
val HomePresenter.accountManager: AccountManager
    get() = instance()

/** The patient of the home screen; its account is the one the flags are kept for. */
val HomePresenter.accountRef: PatientIdentity
    get() = patientIdentity

/** The id of the signed-in account the patient belongs to (the user id flags are kept under). */
internal val PatientIdentity.id: Int
    get() = accountUserId

/**
 * Stores the given flags as shown; they come from the account's own flag list
 * (AccountManager.getFlags), so each is a MigrationFlagModel (as ListStoreTask passes them).
 */
@Suppress("UNCHECKED_CAST")
suspend fun AccountManager.setAccountFlags(userId: Int, flags: List<Any?>) =
    setAccountFlags(userId, flags as List<app.domain.user.MigrationFlagModel>)
