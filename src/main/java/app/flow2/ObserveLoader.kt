package app.flow2

import app.message.ui.ObserverFunctionAdapter
import app.sync.AccountFieldAccessor
import app.sync.AccountSyncManager
import app.ui3.BaseActivity2
import app.util3.asLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

class ObserveLoader(private val owner2: ScanPresenter2) {
  /** The form ScanPresenter2.start builds it in; [completion] is the compiled lambda's continuation slot (null). */
  constructor(owner2: ScanPresenter2, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(owner2)

  suspend operator fun invoke() {
    val i1 = owner2
    (i1.resultInteractor as AccountSyncManager).updateRecord(
      i1.scan,
      AccountFieldAccessor.SET_CREATED,
    )

    // The record is set to CONFIGURE and the capture listener stored before the scan is observed.
    val planningListener = with(i1.scanner) {
      getCapturePlanningListener(i1.scan)
    }

    i1.captureListener = planningListener

    with(i1.scanner) {
      // A StateFlow already skips repeated values and needs no dispatcher of its own, so neither
      // distinctUntilChanged nor flowOn is applied.
      val flow = observeScan(i1.scan)
      // The kind 0 callback receives flow errors and ignores them. Kind 1 below handles each
      // emitted state.
      val v = flow.asLiveData(
        ReportChangeCallback(i1, 0),
      )

      val w = i1.scope as BaseActivity2
      with(w) {
        // Observation is tied to the activity lifecycle, so states arrive only while it is active.
        v.observe(
          this,
          (
            ObserverFunctionAdapter(
              ReportChangeCallback(
                i1,
                1,
              ),
              20,
            )
            ),
        )
      }
    }
  }
}
