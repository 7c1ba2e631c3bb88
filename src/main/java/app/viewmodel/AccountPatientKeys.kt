package app.viewmodel

import app.model.PatientIdentity
import app.sync.AccountManager
import kotlinx.coroutines.flow.first

/**
 * The keys of the patients stored under the account (the item list's refresh, SyncItems, syncs
 * each one's reminder and billing in turn): the account's patient rows as they stand now.
 */
internal suspend fun AccountManager.clearAccount(accountId: Int): List<PatientIdentity> =
    observeAccountPatients(accountId).first().map { it.cacheKey }
