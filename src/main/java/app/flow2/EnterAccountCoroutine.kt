/*
 * Chooses the first screen after entry from the accounts held by the account manager. No account
 * opens the login flow, exactly one opens a screen picked by that account's type, and two or more
 * are passed to routeByAccount. The list is read once from the flow's first emission, so later
 * changes do not reroute. A lone patient account is also passed to isAvailable together with
 * reason before routing.
 */
package app.flow2

import android.content.Intent
import app.dispatch6.IntentExtras
import app.model.DSOEmployeeAccount2
import app.model.Doctor
import app.model.GuardianAccount2
import app.model.PatientAccount
import app.model.PracticeEmployeeRecord
import app.storage.StorageConfig
import app.sync.AccountManager
import app.sync.AccountSyncManager
import app.sync.ScanStore
import app.ui3.IntentExtrasAction
import com.h43.jalrarix.ui.EnterActivity
import com.h43.jalrarix.ui.home.HomeActivity
import com.h43.jalrarix.ui.login.LoginFlowActivity
import com.h43.jalrarix.ui.patientlist.GuardianPatientListActivity
import com.github.salomonbrys.kodein.instance
import kotlinx.coroutines.flow.first

/**
 * Assumes scope is an EnterActivity and repository is an AccountSyncManager, since both casts
 * throw otherwise. overlayLogin is used only on the route for two or more accounts.
 */
suspend fun EnterRouter.loadCurrentAccount(reason: Boolean?, overlayLogin: Boolean) {
    val manager: AccountManager = kodein.instance()
    val repository: StorageConfig = kodein.instance()
    val scanStore: ScanStore = kodein.instance()

    // first() suspends until the flow emits, then keeps only that list.
    val accounts = manager.accountsFlow.first()
    // singleOrNull yields the account only when the list holds exactly one entry, so the
    // availability check is skipped for zero or several accounts.
    val syncState = accounts.singleOrNull()
    if (syncState is PatientAccount) {
        (repository as AccountSyncManager).isAvailable(syncState, reason)
    }
    // Two or more accounts go to routeByAccount.
    when (accounts.size) {
        0 -> {
            val activity = scope as EnterActivity
            val intent = Intent(activity, LoginFlowActivity::class.java)
            activity.startActivity(intent)
            // Finishing the entry activity removes it from the back stack, so pressing back from
            // login does not return here.
            activity.finish()
        }
        1 -> {
            // An account of a type not listed below matches no branch, so nothing is started and
            // the entry activity stays open.
            when (val candidate = accounts[0]) {
                is PatientAccount -> {
                    val patientId = candidate.userId
                    val activity = scope as EnterActivity
                    val intent = Intent(activity, HomeActivity::class.java).apply {
                        // The patient id goes into the intent twice: under this explicit key and
                        // again through IntentExtras.putUserId.
                        putExtra("DMConnectedPatientActivity_UserId", patientId)
                        IntentExtras.putUserId(patientId, this)
                        // The patient route passes 1 as the third argument, while the guardian
                        // route passes 0.
                        IntentExtrasAction(false, null, 1).invoke(this)
                    }
                    activity.startActivity(intent)
                    activity.finish()
                }
                is Doctor -> {
                    (scope as EnterActivity).openHomeForUser(candidate.userId)
                }
                is PracticeEmployeeRecord -> {
                    (scope as EnterActivity).openHomeForUser(candidate.userId)
                }
                is DSOEmployeeAccount2 -> {
                    (scope as EnterActivity).openHomeForUser(candidate.userId)
                }
                is GuardianAccount2 -> {
                    // A guardian opens the patient list rather than a home screen, and gets no
                    // explicit user-id key like the patient route.
                    val guardianId = candidate.userId
                    val activity = scope as EnterActivity
                    val intent = Intent(activity, GuardianPatientListActivity::class.java).apply {
                        IntentExtras.putUserId(guardianId, this)
                        IntentExtrasAction(false, null, 0).invoke(this)
                    }
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
        }
        else -> routeByAccount(overlayLogin, repository as AccountSyncManager, scanStore)
    }
}
