package app.multiplex

import app.media3.PrescanStepType
import app.model.PatientIdentity
import app.sync.VersionManager
import app.video.VideoItemListener
import app.video.VideoPreviewAdapter

// Members MultiTaskLambda and ScanDetailSupplier call, under the names they use.

/**
 * Kind 0: the first value of the scan detail view model's argument pair, the patient the fragment
 * shows (ScanDetailViewModel takes the identity, then the photoset id and launch flag).
 */
fun ScanDetailFragment.filterPredicate(): PatientIdentity = patientIdentity

/** The fragment's view model (getViewModel) under the property name the suppliers read. */
val ScanDetailFragment.viewModel get() = getViewModel()

/** Kind 15: the listener a prescan video cell's click is reported to. */
val VideoPreviewAdapter.steps: VideoItemListener get() = listener

/** Kind 15: reports the clicked step type to the listener. */
fun VideoItemListener.update(type: PrescanStepType) = onItemClick(type)

/**
 * Kind 16, after the old databases are removed: the installed version is stored, as the
 * constructor does itself when no migration step is queued.
 */
fun VersionManager.reload() = checkVersionUpdated()
