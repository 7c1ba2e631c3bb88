package app.flow2

import app.model.Patient3
import app.scope.ScopedView

/*
 * The names the guardian patient list's launch blocks (PatientListLoader, PatientDataSyncer,
 * ListObserver) use for the presenter's own members.
 */

/** The screen the presenter drives (its scope). */
val GuardianPatientListPresenter.view: ScopedView get() = flowScope

/** The signed-in account of this connection (fetchConnection); null when none is stored. */
suspend fun GuardianPatientListPresenter.loadPatient(): Patient3? = fetchConnection()

/** The signed-in account of this connection (fetchConnection); null when none is stored. */
suspend fun GuardianPatientListPresenter.loadAccount(): Patient3? = fetchConnection()

/** Shows the list again with the rows now held (refreshView). */
fun GuardianPatientListPresenter.refreshList() = refreshView()
