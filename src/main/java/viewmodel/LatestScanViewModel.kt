package viewmodel

import app.viewmodel.PatientInfoViewModel

/**
 * The view model whose patient FlowStepCollector kind 23 maps to the latest scan (MappingFlow2
 * kind 14 hands it over under the name EventHistoryViewModel: PatientInfoActivity's view model).
 */
typealias LatestScanViewModel = PatientInfoViewModel

/** Where kind 23 reads the patient's latest scan from. */
val LatestScanViewModel.scanStore get() = scanRepository
