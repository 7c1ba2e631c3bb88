package presentation

import app.model.Patient
import app.model.Patient3
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The suspend form in which Kotlin callers use [ConnectedPatientPresenter.fetchPatient]. */
suspend fun ConnectedPatientPresenter.fetchPatient(): Patient? =
    suspendCoroutineUninterceptedOrReturn { fetchPatient(it) }

/** The suspend form in which Kotlin callers use [ConnectedPresenter.fetchConnection]. */
suspend fun ConnectedPresenter.fetchConnection(): Patient3? =
    suspendCoroutineUninterceptedOrReturn { fetchConnection(it) }
