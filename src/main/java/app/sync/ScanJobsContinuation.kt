/*
 * Only the first list emitted by accountsFlow is used, and non-patient accounts are dropped. Each
 * sync runs as a child of the receiver scope and shares resultRef, and awaitAll rethrows the first
 * failure. An empty list returns at once.
 */
package app.sync

import kotlinx.coroutines.flow.first
import app.model.PatientAccount
import app.util3.UiHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

// Loads all accounts, then syncs every patient account concurrently and waits for all of them.
public suspend fun CoroutineScope.scanJobs(owner: AccountManager, resultRef: kotlin.jvm.internal.Ref.BooleanRef): Unit {
        val accountIds = owner.accountsFlow
        val accounts = accountIds.first()
        val patientAccounts = ArrayList<PatientAccount>()
        for (item in accounts) {
            if (item is PatientAccount) patientAccounts.add(item)
        }
        val deferred = ArrayList<Deferred<Unit>>(patientAccounts.size)
        for (account in patientAccounts) {
            deferred.add(async { owner.syncAccount(account, resultRef) })
        }
        deferred.awaitAll()
    }
