package app.sync

import app.data.CallbackWrapper
import app.model.PatientAccount
import app.util3.UiHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

// Loads all accounts, then syncs every patient account concurrently and waits for all of them.
public suspend fun CoroutineScope.scanJobs(owner: AccountManager, resultRef: kotlin.jvm.internal.t_2): Unit {
        val accountIds = owner.repository.query()
        val accounts = UiHelpers.awaitCallback(CallbackWrapper(accountIds))
        val patientAccounts = ArrayList<PatientAccount>()
        for (item in accounts) {
            if (item is PatientAccount) patientAccounts.add(item)
        }
        // Every sync starts before any is awaited, so accounts run concurrently. awaitAll rethrows
        // the first failure, and with no patient accounts it returns at once.
        val deferred = ArrayList<Deferred<Unit>>(patientAccounts.size)
        for (account in patientAccounts) {
            deferred.add(async { owner.syncAccount(account, resultRef) })
        }
        deferred.awaitAll()
    }
