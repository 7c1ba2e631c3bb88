/*
 * Flattens the accounts returned by getAccountsWithPatients into one patient list, converting each
 * owner with toUserModel and its items with repository.toEntities, keeping the DAO's order.
 */
package app.account

import app.model.Patient
import app.db.DBPatient as DbPatient
import app.util3.toUserModel

class AccountListLoader(private val repository: PatientLocalRepository) {
    suspend fun load(): List<Patient> {
        val dbAccounts = repository.scanDao.getAccountsWithPatients()
        val result = ArrayList<Patient>()
        dbAccounts.forEach { item ->
            val account = item.owner.toUserModel()
            @Suppress("UNCHECKED_CAST")
            result.addAll(repository.toEntities(item.items as List<DbPatient>, account))
        }
        return result
    }
}
