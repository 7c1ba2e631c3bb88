/*
 * Drives a guided scan sequence whose steps come from restoreState and are shown by type: index
 * steps advance through their own callback, timed steps run a scan beside a one-second delay, and
 * directional steps chain delayed actions through ScanActionLambda. Scans run in a supervised
 * main-thread scope and record the new file path on the host. A timer bounded by
 * PhotoFiles.timeout runs alongside each scan. Jobs are held in runningJobs, delayJobs, sceneJob
 * and timerJob so cancelJobs can stop them on restart or release.
 */
package app.coroutine

import android.os.Parcelable

import app.dental.PhotoFiles
import app.dental.RetryClickedEvent
import app.handler.ErrorHandler
import app.logging.ClinicLogger
import app.log.DefaultConfig
import app.pool.ValueHolder
import app.result.ScanResult
import app.util3.MediaHelper
import app.ui.showElement
import app.tutorial2.DirectionalMove
import app.tutorial2.IndexMove
import app.tutorial2.MoveBase
import app.tutorial2.StatefulGuide
import app.tutorial2.TimedMove
import app.view.ScanView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * コルーチンベースのスキャン制御プレゼンター。
 *
 * 進行中のスキャン処理を一元管理し、キャンセルを扱う。
 * @param scanner スキャン対象ビュー
 * @param host プレゼンター本体
 */
  class ScanPresenter2(val scanner: ScanView, val host: ScanPresenter) :
    ValueHolder(Dispatchers.Main) {

  fun startScan() {
    // Cancelling first keeps jobs from an earlier run from advancing the restarted sequence.
    cancelJobs()
    scanner.showIdleState()
    scanner.hostFragment()?.hostCallbacks?.sendEvent(RetryClickedEvent())
    scanner.hostFragment()?.playSoundThen { host.seekToFirstCapture() }
  }

  fun handleElement(element: MoveBase) {
    when (element) {
      is IndexMove -> {
        scanner.showElement(element, ::goToNextElementOrNextScene)
      }

      is TimedMove -> {
        scanner.showElement(element)
        // The delay job and the scan job go to conditionalUpdate together inside sceneJob, and
        // only the scan job is tracked in runningJobs.
        val delayJob = scheduleDelayed(null, 1_000L)
        val scanJob = launchScanResult()
        runningJobs.add(scanJob)
        sceneJob = presenterScope.launch {
          conditionalUpdate(delayJob, scanJob)
        }
      }

      is DirectionalMove -> {
        scanner.showElement(element, ScanActionLambda(this, 4))
      }
    }
  }

  fun goToNextElementOrNextScene() {
    // Before restoreState sets an index it is null, and nothing advances.
    val index = currentIndex ?: return
    // With 3 steps and index 1, index 2 is shown next; at index 2 the else branch ends the scene.
    if (index + 1 < elements.size) {
      currentIndex = index + 1
      currentElement()?.let { handleElement(it) }
    } else {
      // Last element reached: wait for pending scans, then move on to the next scene.
      presenterScope.launch {
        // Waiting here lets each running scan add its file to pendingFiles before the host changes
        // scene.
        runningJobs.joinAll()
        cancelJobs()
        host.goToNextScene()
      }
    }
  }

  fun launchScanResult(onDone: (() -> Unit)? = null): Job {
    return scope.launch {
      try {
        val timeout = PhotoFiles.timeout
        // Only one timer is kept, so a new scan cancels the previous scan's timer.
        timerJob?.cancel()
        timerJob = presenterScope.launch {
          delayedNavigation(timeout, this@ScanPresenter2)
        }
        // These isActive checks stop the scan, or drop its result, if the job was cancelled, so no
        // path or event is recorded after cancelJobs.
        if (!isActive) return@launch
        val result = scanElement()
        if (!isActive) return@launch
        host.pendingFiles.add(result.file.path)
        host.fileJob?.dispatchEvent(result)
        onDone?.invoke()
      } finally {
        // The timer is cancelled however the scan ends, including on failure or cancellation.
        timerJob?.cancel()
      }
    }
  }

  fun currentElement(): MoveBase? {
    // A null index maps to -1, so getOrNull returns null, and an entry that is not a MoveBase also
    // yields null.
    return elements.getOrNull(currentIndex ?: -1) as? MoveBase
  }

  fun scheduleDelayed(block: (() -> Unit)?, delayMillis: Long): Job {
    return presenterScope.launch {
      conditionalCallback(delayMillis, block)
    }
  }

  override fun releaseResources() {
    cancelJobs()
    super.releaseResources()
  }

  fun cancelJobs() {
    sceneJob?.cancel()
    sceneJob = null
    for (job in runningJobs) job.cancel()
    runningJobs.clear()
    for (job in delayJobs) job.cancel()
    delayJobs.clear()
  }

  private suspend fun scanElement(): ScanResult {
    val file = host.scan.createImageFile(host.act.extra, host.pendingFiles.size, false, null)
    return scanner.scanFile(file)
  }

  override fun restoreState(parcelable: Parcelable) {
    val state = parcelable as StatefulGuide
    elements = state.buildSteps()
    // Restoring always restarts at the first step and shows it before the camera mirror is
    // updated.
    currentIndex = 0
    currentElement()?.let { handleElement(it) }
    scanner.updateCameraMirror(state, true)
  }

  fun onScanError(error: Throwable) {
    scanner.hostFragment()?.let { fragment ->
      fragment.toSuccessOrder()?.let { player ->
        MediaHelper.playWithCompletion(player) {
          fragment.view?.isActive = true
        }
      }
    }
    host.onError(error)
  }

  /**
   * Because of SupervisorJob, one failing scan in this scope does not cancel the sibling scans.
   */
  val scope = CoroutineScope(
    Dispatchers.Main + ErrorHandler(this) + SupervisorJob()
  )

  var currentIndex: Int? = null
  /**
   * Reading this before restoreState assigns it throws, because it is lateinit.
   */
  lateinit var elements: List<*>

  val runningJobs = arrayListOf<Job>()
  val delayJobs = arrayListOf<Job>()
  var timerJob: Job? = null
  var sceneJob: Job? = null
  val tracker: ClinicLogger = DefaultConfig
}
