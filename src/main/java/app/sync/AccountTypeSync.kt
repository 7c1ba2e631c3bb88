/*
 * Sends an account to the owner's refresh or create call by its concrete type. Any other type
 * throws IllegalStateException.
 */
package app.sync

import app.model.DSOEmployeeAccount2
import app.model.Doctor
import app.model.Patient3
import app.model.PracticeEmployeeRecord

internal class AccountTypeSync(private val owner: AccountManager) {
    suspend operator fun invoke(account: Patient3): Any? {
        // The checks run in order, so an account matching several types takes the first matching
        // path.
        if (account is Doctor) return owner.refreshAccountInfo(account)
        else if (account is DSOEmployeeAccount2) return owner.createDsoEmployeeAccount(account, account.dsoId)
        else if (account is PracticeEmployeeRecord) return owner.createPracticeEmployeeAccount(account)
        else throw IllegalStateException("not known account type for doctor app: $account")
    }
}
