/*
 * Collects the current account, a snapshot of all accounts, the requested patient and, for
 * guardians, their patients, then posts them with the query as mail address in a single SendMail
 * event. Missing pieces travel as nulls rather than stopping the event. The companion gives Java
 * callers a static entry that forwards to the instance method.
 */
package app.viewmodel

import android.app.Application
import app.domain.user.ConfigProvider
import app.events.SendMail
import app.model.GuardianAccount2 as GuardianAccount
import app.model.PatientIdentity
import app.storage.EnvironmentLookup
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import kotlinx.coroutines.flow.first
import com.github.salomonbrys.kodein.instance

class ContactListViewModel(
    app: Application,
    sessionId: Int,
    private val request: PatientIdentity?,
) : ConnectedViewModel(app, sessionId) {

    private val preferences: ConfigProvider = kodein.instance()
    internal val useCase: EnvironmentLookup = kodein.instance()

    // ── State ─────────────────────────────────────────────────────────────────
    internal suspend fun loadContactState(query: String) {

        val account = fetchRecords()
        // first() suspends until the flow emits once and takes that value as a snapshot; it does
        // not keep collecting.
        val patients = dataSource.accountsFlow.first()
        // With a null request, remoteSource is not called and currentPatient stays null.
        val patientByRequestId = request?.let { remoteSource.fetchRecord(it) }

            // Non-guardian or null accounts leave guardianPatientList null.
            val guardianInfo = (account as? GuardianAccount)?.let {
                dataSource.accountStore.getPatients(it)
            }

            postEvent(
                SendMail(
                    mailAddress = query,
                    deviceInfos = preferences,
                    accounts = patients,
                    currentAccount = account,
                    currentPatient = patientByRequestId,
                    guardianPatientList = guardianInfo,
                )
            )

    }

    /** The signed-in account the mail is written from; null once signed out (the mail loaders). */
    internal suspend fun fetchPatient(): app.model.Patient3? = fetchRecords()

    companion object {
        /** The form the decompiled continuation (Java) resumes [loadContactState] in. */
        @JvmStatic
        suspend fun loadContactState(viewModel: ContactListViewModel, query: String) = viewModel.loadContactState(query)
    }
}
