package com.h43.jalrarix.ui.patientlist

import app.flow2.fetchSelectedPatient
import app.model.Patient
import app.model.PatientIdentity
import cell.CellEventListener

/**
 * The guardian's patient list rows: a tapped patient opens its home, the loading error row's
 * retry and a refresh load the patients again.
 */
class GuardianPatientCellListener(private val activity: GuardianPatientListActivity) : CellEventListener {
    override fun onItemSelected(identity: PatientIdentity) {
        activity.presenter.fetchSelectedPatient(identity)
    }

    override fun onItemClicked(patient: Patient) {
        activity.presenter.fetchSelectedPatient(patient.cacheKey)
    }

    override fun onDismiss() {
        activity.presenter.fetchPatients()
    }

    override fun onRefresh() {
        activity.presenter.fetchPatients()
    }
}
