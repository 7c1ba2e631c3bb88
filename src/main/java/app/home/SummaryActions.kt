package app.home

import app.viewmodel.ScanCardViewModel
import app.viewmodel.listEmptyCheck

/**
 * SummaryFragment.submitChoice's step: starts a scan (with or without the pre-scan workflow) once
 * the free space is checked; the first-scan video shows when the patient has no uploaded scan.
 */
internal suspend fun ScanCardViewModel.applyChoice(showPreScanWorkflow: Boolean) = listEmptyCheck(showPreScanWorkflow)
