/*
 * Implements a zero-argument function over a PatientInfoActivity whose integer kind picks one of
 * nine outcomes: building the list adapter, pressing back, reading the patient id extra, building
 * a PatientIdentity, starting view-model work, or returning one of two providers. Action branches
 * yield Unit, so callers get Any and must know which kind they asked for.
 */
package app.ui.patient

import androidx.lifecycle.viewModelScope
import app.events.AdditionalScanOwner
import app.model.PatientIdentity
import app.viewmodel.ImageLoadJob
import app.viewmodel.ScanSyncContinuation
import com.bumptech.glide.Glide
import com.h43.jalrarix.ui.patient.PatientInfoActivity
import kotlinx.coroutines.launch

/** Supplies a value or runs an action for [activity]; [kind] selects which one. */
class ActivityValueProvider(
    val activity: PatientInfoActivity,
    val kind: Int,
) : () -> Any {
    /**
     * activity.run makes the activity the receiver, so bare names such as intent, viewModel and
     * remoteSupplier resolve on it, and this inside the branches is the activity.
     */
    override fun invoke(): Any = activity.run {
        when (kind) {
            0 -> PatientInfoAdapter(
                scanGalleryListener, Glide.with(this)
            )
            1 -> onBackPressedDispatcher.onBackPressed()
            // Gives -1 when the intent carries no PATIENT_ID extra.
            2 -> intent.getIntExtra("com.h43.jalrarix.ui.patient.PATIENT_ID", -1)
            3 -> {
                val remote = remoteSupplier
                PatientIdentity(localCacheProvider, remote)
            }
            // Settings are marked before the continuation is launched in the view model's scope;
            // the trailing Unit makes the branch value Unit instead of the Job.
            4 -> viewModel.run {
                settingsRepository.markScanSync()
                viewModelScope.launch(block = ScanSyncContinuation(this, null))
                Unit
            }
            5 -> viewModel.run {
                settingsRepository.markAdditionalScan()
                postEvent(AdditionalScanOwner)
                Unit
            }
            6 -> viewModel.run {
                viewModelScope.launch(block = ImageLoadJob(this, null))
                Unit
            }
            // Kind 7 returns the local cache provider; any other kind, including negatives,
            // returns remoteSupplier.
            7 -> localCacheProvider
            else -> remoteSupplier
        }
    }
}
