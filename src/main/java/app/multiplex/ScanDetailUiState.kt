package app.multiplex

import app.viewmodel.ScanDetailViewModel
import kotlinx.coroutines.flow.Flow

/**
 * The scan detail screens (ScanDetailFragment, PhotosetFragment) read the view model's loading
 * flag under this name: true until the scan's summary is there, then false.
 */
val ScanDetailViewModel.uiState: Flow<*>
    get() = loadingState
