package viewmodel

import app.model.Patient3
import app.viewmodel.ScanDetailDoctorViewModel

/** The view model FlowStepCollector kind 25 reports for (MappingFlow2 kind 16 hands it over). */
typealias ReportViewModel = ScanDetailDoctorViewModel

/** The account the report is shown for: the view model's current account. */
suspend fun ReportViewModel.loadAccount(): Patient3? = currentSession()
