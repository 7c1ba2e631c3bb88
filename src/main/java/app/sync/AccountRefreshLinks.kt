package app.sync

import app.model.PatientAccount
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

/**
 * One patient account read again from the server and saved (AccountUpdateCoroutine), as scanJobs
 * runs it for every stored patient account; [changed] is set when the fetched account differs.
 */
internal suspend fun AccountManager.syncAccount(account: PatientAccount, changed: Ref.BooleanRef) = coroutineScope {
    AccountUpdateCoroutine(this@syncAccount, account, changed)(this)
}
