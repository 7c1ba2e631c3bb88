package app.viewmodel

import app.analytics2.AnalyticsTracker
import app.model.Patient3
import app.model.PatientIdentity
import app.sync.UserSessionTracker
import com.github.salomonbrys.kodein.instance
import data.SessionStarterImpl

/*
 * What the settings screen's start step (SessionStartCoroutine) asks of PatientProfileViewModel:
 * the signed-in account is set as the session's user (UserSessionTracker, the analytics' user
 * profile), then the support chat's session is started for the screen's patient.
 */

/** The signed-in account (null once signed out). */
internal suspend fun PatientProfileViewModel.currentAccount(): Patient3? = fetchRecords()

/** The session's user (AnalyticsTracker.profile): name, role, number and branch of the account. */
internal val PatientProfileViewModel.userRepository: UserSessionTracker
    get() = kodein.instance<AnalyticsTracker>().profile

/** Sets [account] as the session's user (UserSessionTracker.updateUser). */
internal fun UserSessionTracker.sync(account: Patient3) = updateUser(account)

/** The support chat's session for this screen (its SyncStorage, timeframeUseCase). */
internal val PatientProfileViewModel.sessionStarter: Any
    get() = SessionStarterImpl(timeframeUseCase, remoteSource) { fetchRecords() }

/** The patient the screen shows. */
internal val PatientProfileViewModel.patient: PatientIdentity
    get() = params
