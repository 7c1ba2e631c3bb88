package app.scan2

import com.h43.jalrarix.ui.scan.ScanLibActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

suspend fun CoroutineScope.scanJob(presenter: BaseScanPresenter) {
    // Reset the capture listener
    presenter.captureListener.reset()

    // Launch the scan together with a minimum 2 s delay and wait for both to end
    val jobs = listOf(launch { presenter.processScan() }, launch { delay(2000) })

    try {
        // The dialog is dismissed and the activity recreated only after both jobs end normally.
        jobs.joinAll()
        (presenter.view as ScanLibActivity).progressDialog?.dismiss()
        (presenter.view as ScanLibActivity).recreate()
    } catch (e: CancellationException) {
        (presenter.view as ScanLibActivity).showPermissionDialog()
        // Rethrown so cancellation still propagates; any other error only shows the dialog.
        throw e
    } catch (e: Throwable) {
        (presenter.view as ScanLibActivity).showPermissionDialog()
    }
}
