/*
 * Forwards a triggered patient to dispatchEvent, passing null as second argument.
 */
package app.flow2

import app.model.Patient3

private suspend fun AccountListPresenter.flow2_onSyncTriggered(patient: Patient3) = dispatchEvent(patient, null)
