/*
 * Loads the latest scan items for a patient and the presenter's photoset from its data source. It
 * then either shows them in PreviousScanActivity, starting at the item whose angle matches
 * presenter.photoName, or shows a "Cannot display" toast. Any failure other than cancellation
 * shows an error toast, hides the progress bar, and logs and records the exception through
 * lifecycleHelper.
 */
package app.flow2

import android.widget.Toast
import app.domain.user.PreviousScanItem
import app.model.Patient
import androidx.core.view.isVisible
import com.h43.jalrarix.ui.previous.PreviousScanActivity
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

class PreviousScanLoader(
    private val presenter: PreviousScanPresenter,
    private val patient: Patient,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            @Suppress("UNCHECKED_CAST")
            val items = presenter.dataSource.fetchLatestScan(patient, presenter.photosetId) as List<PreviousScanItem>?
            presenter.lifecycleHelper.i { "ScanItems: $items" }
            val view = presenter.scope
            // Null and empty results both show the "Cannot display" toast. Otherwise the start
            // index is the first item whose angle equals presenter.photoName, or 0 if none does.
            if (items != null && items.isNotEmpty()) {
                (view as PreviousScanActivity)
                    .showPhotos(items, patient.backingAccount.kind, presenter.photoName.let { angle ->
                        items
                            .indexOfFirst { it.angle == angle }
                            .takeIf { it != -1 }
                    } ?: 0)
                // Returning here skips the toast and the progress-bar reset below.
                return
            }
            val activity = view as PreviousScanActivity
            Toast.makeText(activity, "Cannot display previous scan", Toast.LENGTH_SHORT).show()
            activity.binding.progressBar.isVisible = false
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops rather than reaching the error
            // toast.
            throw e
        } catch (e: Exception) {
            showError(e)
        }
    }

    /**
     * Called only from the generic catch in invoke, on the same PreviousScanActivity scope.
     */
    private fun showError(e: Exception) {
        val activity = presenter.scope as PreviousScanActivity
        Toast.makeText(activity, "Error while fetching previous scan", Toast.LENGTH_SHORT).show()
        activity.binding.progressBar.isVisible = false
        presenter.lifecycleHelper.log("Unable to fetch latest scan")
        presenter.lifecycleHelper.record(e)
    }
}
