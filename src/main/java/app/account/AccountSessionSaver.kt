/*
 * Writes an account row holding only the given user id inside a Room transaction traced as a
 * Sentry child span. Then, when autoLogout is true, it sets an automatic-logout preference chosen
 * by account type.
 */
package app.account

import app.model.GuardianAccount2
import app.model.PatientAccount
import app.persistence.dao.DbAccountUserId
import io.sentry.Sentry
import io.sentry.SpanStatus

class AccountSessionSaver(
    private val store: AccountLocalRepository,
    private val accountId: Int,
    private val autoLogout: Boolean
) {
    suspend fun save() {
        val account = this.store.findAccountById(accountId)
        // The account type is read before the write; GuardianAccount2 and PatientAccount both
        // count as patient-side.
        val isPatientAccount = account is GuardianAccount2 || account is PatientAccount
        val accountDao = store.database
        val accountUserId = DbAccountUserId()
        accountUserId.userId = accountId
        val parentSpan = Sentry.getSpan()
        val span = parentSpan?.startChild(
            "db.sql.room",
            "com.h43.jalrarix.persistence.impl.dao.AccountDao"
        )
        val database = accountDao.__db
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            accountDao.__insertionAdapterOfAccount.handle(accountUserId)
            database.setTransactionSuccessful()
            // Status OK is set only on a successful insert; the span is finished on every path.
            span?.setStatus(SpanStatus.OK)
        } finally {
            database.endTransaction()
            span?.finish()
        }
        // Reached only after the transaction ends without an exception, so a failed insert leaves
        // both flags as they were.
        if (autoLogout) {
            // Patient-side accounts and dental pro accounts use separate logout flags
            if (isPatientAccount) {
                store.accountPreferences.preference("automatic_logout_flag", FalseSupplier.FALSE_SUPPLIER_2).set(true)
            } else {
                store.accountPreferences.preference("automatic_logout_dental_pro_flag", FalseSupplier.FALSE_SUPPLIER_3).set(true)
            }
        }
    }
}
