/*
 * Drives a guided dental scan through an ordered list of steps, and is the ScanListener that the
 * scan flow calls back into. onResult binds a new action and scan, clears the per-session file
 * lists and counters, and shows the step at stepIndex. showCurrentStep then does one of three
 * things: it configures the view-model, CSV logger and aligner controller for a capture step; it
 * navigates to a video cue for a timed step; or it moves to the next stage once the index is past
 * the last step. Photos, CSV logs and saved frames collect in three lists, which publishOutput
 * sends together with the metadata file. Background jobs are launched in the lifecycle's coroutine
 * scope, so they end when that scope is cancelled.
 */
package app.scan5

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import app.account.ActionDispatcher
import app.scan.ScanMode
import app.camera.FrameSavingAnalyzer
import app.camera.RgbaImageAnalyzer
import app.dental.BiteAngle
import app.dental.CameraPosition
import app.dental.CityLists
import app.dental.DownBite
import app.dental.HorizontalBite
import app.dental.ReviewItem
import app.dental.Scan
import app.dental.UpBite
import app.logging.ClinicLogger
import app.logging.DefaultConfig
import app.metadata.PhotosetMetadataBuilder
import app.util3.AppMetadataStore
import app.milestone.TransferEvent
import app.monitor.tracking.AlignerController
import app.monitor.tracking.FileSessionManager
import app.monitor.tracking.ScanEvent
import app.monitor.tracking.TrackerView
import app.scan.ScanFragment
import app.scan.VideoCueBundler
import app.session.SessionState
import app.tutorial2.ApplianceStep
import app.tutorial2.BaseResult
import app.tutorial2.CloseStep
import app.tutorial2.EndVideoStep
import app.tutorial2.EnumState
import app.tutorial2.GuideNodeBase
import app.tutorial2.OcclusalDownStep
import app.tutorial2.OcclusalUpStep
import app.tutorial2.OpenStep
import app.tutorial2.PositionedGuide
import app.tutorial2.ScanFlowPresenter
import app.tutorial2.ScanListener
import app.tutorial2.ScanResult
import app.tutorial2.ScanStateBase
import app.tutorial2.TiltLeftRightGuide
import app.tutorial2.TimedEventBase
import app.tutorial2.TimedStepBase
import app.tutorial2.WithAlignerVideo
import app.tutorial2.WithoutAlignerVideo
import app.tutorial2.SingletonStateD.INSTANCE as OcclusalDownStep
import app.tutorial2.SingletonStateE.INSTANCE as OcclusalUpStep
import app.tutorial2.TiltLeftRightGuide.INSTANCE as TiltLeftRightGuide
import app.util.NavigationHelper
import app.util3.ScanFeedback
import java.io.File
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ScanPresenter(
    @JvmField
    val context: Context,
    val navigator: ScanFragment,
    internal val lifecycle: Lifecycle,
) : ScanListener {

    // Step tracking
    var firstStep: PositionedGuide? = null
    /**
     * Index into act.steps. onResult resets it to 0, and showCurrentStep treats any value at or
     * past the list size as the end of the session.
     */
    var stepIndex = 0
    @JvmField
    var isPaused = false
    /**
     * showCurrentStep reads this flag to force the targets overlay and then clears it, so one
     * resume affects only the next capture step that is set up.
     */
    private var resumeFlag = false

    // Actions
    internal var metadataTask: PhotosetMetadataBuilder? = null
    /**
     * The number carried in the next photo's name. addPhoto increments it, and it returns to 0 on
     * a new action and when a close or bite step is shown.
     */
    private var attemptCount = 0
    /**
     * act and scan are lateinit, and getCurrentStep, buildName, capture and showCurrentStep read
     * them. Calling any of these before the first onResult throws
     * UninitializedPropertyAccessException.
     */
    lateinit var act: BaseResult
    lateinit var scan: Scan

    // Components, created in this order
    private val metadataFactory = ::PhotosetMetadataBuilder
    @JvmField
    val analytics: ClinicLogger = DefaultConfig
    private val selectedFiles = ArrayList<File>()
    val lazyResource = lazy(LazyRecorder(this, 0))
    @JvmField internal val csvLogger = FileSessionManager()
    private val outputFiles = ArrayList<File>()
    private val scanFiles = ArrayList<File>()
    /**
     * Shared with resultState below, and reset by onResult for each new action.
     */
    @JvmField
    val sessionState = SessionState(4, 0.toByte())
    @JvmField
    val resultState = LabelViewModel(lifecycle.coroutineScope, sessionState)
    /**
     * Starts on the IO dispatcher as soon as the presenter is constructed and yields an
     * RgbaImageAnalyzer through this Deferred.
     */
    val stateJob = lifecycle.coroutineScope.async(Dispatchers.IO, block = ScanLaunchCoroutine(this, null) as suspend CoroutineScope.() -> RgbaImageAnalyzer)
    /**
     * The directory and step name are passed as property references rather than values. Each read
     * therefore sees the current scan and step, and construction does not touch the
     * still-uninitialized scan.
     */
    val scanOutputLoader = FrameSavingAnalyzer(
        this::scanOutputDirectory,
        this::currentStepName
    )
    val navigationHelper = NavigationHelper(this)
    val bridge = ScanAssistHolder(this)
    /**
     * The controller is created on the first read of mediaController, not during construction.
     */
    private val lazyMediaController = lazy(LazyRecorder(this, 1))

    // Measurement durations
    internal val stepTimer = StepTimer()

    /**
     * Both collectors start at construction and run until the lifecycle's scope is cancelled.
     */
    init {
        lifecycle.coroutineScope.launch { startedViewCollector() }
        lifecycle.coroutineScope.launch { startedFlowLauncher() }
    }

    /** A resume was asked for (the pause menu's Resume): the next step shows its overlay. */
    var resumed: Boolean
        get() = resumeFlag
        set(value) {
            resumeFlag = value
        }

    // Helper properties
    val view: ScanFlowPresenter?
        get() = navigator.currentView()

    /**
     * Reads scan, so it throws if no onResult has bound a scan yet.
     */
    val capture: TransferEvent
        get() = scan.configuration.transferEvent

    /** When the teeth preview shows (the capture mode the render and the timers read). */
    fun getCaptureData(): TransferEvent = capture

    val mediaController: AlignerController
        get() = lazyMediaController.value as AlignerController

    /** The lifecycle the aligner controller's jobs follow. */
    val lifecycleOwner: Lifecycle
        get() = lifecycle

    val scanOutputDirectory: File
        get() = scan.outputDirectory

    /**
     * Gives "unknown" when the index is past the last step or the step is not a positioned guide.
     */
    val currentStepName: String
        get() = stepName(getCurrentStep())

    /**
     * Returns without sending anything in three cases: no metadata task exists (the action was not
     * a ScanResult), the pipeline yields no file, or no view is attached. Otherwise it sends the
     * photos separately from the file list, which holds the metadata file first, then the CSV
     * logs, then the saved frames with duplicates removed.
     */
    suspend fun publishOutput() {
        val photoTask = metadataTask ?: return
        val metadataFile = photoTask.runPipeline() ?: return
        val view = view ?: return
        view.navigator.sendResults(
            act.extra,
            selectedFiles.toList(),
            listOf(metadataFile) + outputFiles + scanFiles.distinct()
        )
    }

    /**
     * Appends to scanFiles, so repeated calls accumulate frames until the next onResult clears the
     * list.
     */
    suspend fun loadScanFiles() {
        val results = scanOutputLoader.collectFrames()
        if (results.isNotEmpty()) {
            scanFiles.addAll(results)
        }
    }

    /**
     * A null target file is skipped, so outputFiles holds only resolved CSV files.
     */
    suspend fun createScanFile() {
        val csvFile = csvLogger.resolveTargetFile(scan.outputDirectoryPath)
        if (csvFile != null) {
            outputFiles.add(csvFile)
        }
    }

    fun onNonFatalError(error: Throwable) {
        // Non-fatal metadata errors do not interrupt the scan.
    }

    override fun onScanStarted() {
        advanceStep()
    }

    /**
     * Each call launches another measure loop job and does not cancel earlier ones.
     */
    override fun onResumed() {
        isPaused = false
        lifecycle.coroutineScope.launch { measureLoopJob() }
    }

    override fun onStateChanged(instruction: ScanFeedback) {
        view?.sendEvent(instruction)
    }

    override fun onScanFinished() {
        view?.advanceStage()
    }

    override fun onItemsReady(items: ArrayList<ReviewItem>) {
        view?.updateScanItems(items)
    }

    /**
     * Rebinds the presenter to a new action and scan. The guard below compares with equals, so
     * re-delivering an equal action keeps all state and only advances the stage when the current
     * step is the end video.
     */
    override fun onResult(
        action: BaseResult,
        scan: Scan,
        isRetry: Boolean,
        isNewSession: Boolean
    ) {
        // Same action already bound
        if (::act.isInitialized && act == action) {
            if (getCurrentStep() is EndVideoStep) {
                view?.advanceStage()
            }
            return
        }

        // Reset state
        selectedFiles.clear()
        outputFiles.clear()
        scanFiles.clear()
        act = action
        this.scan = scan
        AppMetadataStore.current = scan.appMetadata
        sessionState.reset()
        stepIndex = 0
        attemptCount = 0

        // Pick a random capture step other than the warmup
        if (isRetry) {
            // random() throws NoSuchElementException if the action has no positioned guide other
            // than the warmup.
            firstStep = action.steps
                .filterIsInstance<PositionedGuide>()
                .filter { it !is EnumState }
                .random()
        }

        // Setup metadata task
        metadataTask?.cancelJobs()
        if (act is ScanResult) {
            metadataTask = metadataFactory(
                this.scan.getMetadataFile(act.extra),
                act.extra.text,
                context,
                this::onNonFatalError
            )
        }

        showCurrentStep()
    }

    override fun onPaused() {
        // No-op
    }

    /**
     * Null when stepIndex is past the end of the step list.
     */
    fun getCurrentStep(): GuideNodeBase? {
        return act.steps.getOrNull(stepIndex)
    }

    override fun onView(step: TimedEventBase) {
        // No-op
    }

    /**
     * The event reaches the view before the exit dialog opens.
     */
    override fun onProgress(patientId: ScanFeedback) {
        view?.let {
            it.sendEvent(patientId)
            it.showExitDialog()
        }
    }

    override fun onScanCancelled() {
        view?.showExitDialog()
    }

    override fun onError(error: Throwable) {
        view?.showError(error)
    }

    override fun onScanUpdated(scan: Scan) {
        this.scan = scan
    }

    /**
     * Returns the Job so that callers can cancel the render job.
     */
    fun startCapture(shouldNavigate: Boolean): Job {
        return lifecycle.coroutineScope.launch { beginRenderJob(shouldNavigate) }
    }

    override fun stop() {
        // No-op
    }

    /**
     * Uses the current attemptCount, so a name built before addPhoto carries the number that photo
     * will get, and it marks whether the current step is the bite guide.
     */
    fun buildName(tag: String): String {
        val scan = scan
        return scan.createImageFile(
            act.extra,
            attemptCount,
            getCurrentStep() is TiltLeftRightGuide,
            tag
        )
    }

    fun setLogging(enabled: Boolean) {
        csvLogger.finished = enabled
    }

    /**
     * Example: if captureTimestamp is 1000 and the clock reads 4500, then 3500 ms is queued.
     * Clearing the timestamp means a second call queues nothing more.
     */
    fun resetSession() {
        // Record the time elapsed since the tracked start
        val startTimestamp = stepTimer.captureTimestamp
        if (startTimestamp != null) {
            val durationMs = System.currentTimeMillis() - startTimestamp
            stepTimer.durationQueue.add(durationMs)
            stepTimer.captureTimestamp = null
        }

        // Coroutine
        lifecycle.coroutineScope.launch { delayedRefreshJob() }

        // Reset aligner controller
        val controller = mediaController
        controller.aligning = false
        val feedback = controller.feedback
        for (player in feedback.cuePlayers.values + feedback.loopPlayers.values) {
            player.pause()
        }
        feedback.queue = emptyList()
        feedback.current = null
        feedback.refresh()
        controller.movementTimer.lastActivityTime = null
        val sensorTimer = controller.sensorTimer
        sensorTimer.startTime = null
        sensorTimer.occlusionActive = false
        controller.stepCount = 0
    }

    /**
     * Example: with five steps and stepIndex 5, the view advances its stage and no step setup
     * runs.
     */
    fun showCurrentStep() {
        // Check if session is complete
        if (stepIndex >= act.steps.size) {
            view?.advanceStage()
            return
        }

        val step = getCurrentStep() ?: return

        // Reset tracking state
        mediaController.resetTracking()

        // Clear the fragment stack
        navigator.popAllFragments()

        // Process step state
        if (step is PositionedGuide) {
            startCapture(true)
            val guideStep = step
            val isRescan = scan.isRescan()
            resultState.applyFlags(true, true, null)
            resultState.currentFilter = guideStep.getStatus()
            val stepMode = guideStep.index
            resultState.mode = stepMode
            resultState.mutableState.value = null
            val uiState = resultState.mutableUiState
            uiState.value = null
            // Nulls every slot while keeping the queue's size.
            Collections.fill(resultState.stepQueue, null)
            resultState.repository.updateRescan(isRescan)

            // Start a new CSV log for this step
            val stepLabel = FileSessionManager.describeStep(guideStep)
            csvLogger.state = null
            csvLogger.active = false
            csvLogger.startTime = System.currentTimeMillis()
            // Gives names of the form log_<step label>_v2_<start millis>.csv, so each showing of a
            // step starts a separate log file.
            csvLogger.fileName = String.format("log_%s_v2_%s.csv", stepLabel, csvLogger.startTime)
            val pendingFiles = csvLogger.pendingFiles
            pendingFiles.clear()
            csvLogger.count = 0
            pendingFiles.add(CityLists.CITY_LIST_ALL)

            val controller = mediaController
            val shouldShowCapture = resumeFlag
            controller.movementCount = stepMode
            controller.motionState = guideStep.getStatus()
            val feedback = controller.feedback
            for (player in feedback.cuePlayers.values + feedback.loopPlayers.values) {
                player.pause()
            }
            feedback.queue = emptyList()
            feedback.current = null
            feedback.refresh()
            controller.paused = guideStep is TiltLeftRightGuide
            controller.hasTargets = guideStep is CloseStep
            val isWarmup = guideStep is EnumState
            controller.calibrated = isWarmup
            controller.trackingEnabled = guideStep is OpenStep || guideStep is ApplianceStep
            val isOcclusalUp = guideStep is OcclusalUpStep
            controller.finished = isOcclusalUp
            controller.sensorReady = isOcclusalUp || guideStep is OcclusalDownStep
            val guideSide = controller.planner
            guideSide.active = false
            (guideSide.trackerView as TrackerView).hideLoading()
            controller.renderer.enabled = false
            // Warmup steps get a step count of 1 and every other capture step gets 2.
            controller.stepCount = if (controller.calibrated) 1 else 2
            val movementTimer = controller.movementTimer
            // The targets overlay shows when the movement timer has expired or a resume was
            // requested. Bite steps that show it also apply scan step 3.
            val shouldShowOverlay = movementTimer.isExpired() || shouldShowCapture
            controller.targetsVisible = shouldShowOverlay
            if (controller.paused && shouldShowOverlay) {
                controller.scope.applyScanStep(3)
            }
            movementTimer.lastActivityTime = null
            movementTimer.expired = false
            val sensorTimer = controller.sensorTimer
            sensorTimer.startTime = null
            sensorTimer.warned = false
            sensorTimer.released = false
            sensorTimer.occlusionActive = false

            // Build the aligner targets from the step positions
            val notOcclusal = stepMode != 2 && stepMode != 3
            val isBite = controller.paused
            val alignerList = controller.alignerList.items as ArrayList<Any>
            alignerList.clear()
            val alignerTargets = guideStep.positions.sorted().mapIndexed { index, angle ->
                if (notOcclusal) {
                    if (isBite) {
                        BiteAngle(angle, angle, index, 1)
                    } else {
                        HorizontalBite(angle, angle, index, 1)
                    }
                } else if (angle < 0f) {
                    UpBite(angle, angle, index, 1)
                } else {
                    DownBite(angle, angle, index, 1)
                }
            }
            alignerList.addAll(alignerTargets)

            // calibrated was set from isWarmup, so the placement and tracker view are set up only
            // for non-warmup steps.
            if (!controller.calibrated) {
                guideSide.occlusal = isOcclusalUp || guideStep is OcclusalDownStep
                val placement = when (guideStep) {
                    ApplianceStep, TiltLeftRightGuide, CloseStep, OpenStep, is EnumState ->
                        CameraPosition.Horizontal
                    OcclusalUpStep -> CameraPosition.OcclusalMand
                    OcclusalDownStep -> CameraPosition.OcclusalMax
                    else -> throw NoWhenBranchMatchedException()
                }
                val trackerView = guideSide.trackerView as TrackerView
                trackerView.setPlacement(placement)
                trackerView.setLocked(guideStep is OcclusalDownStep)
                trackerView.setVisible(isOcclusalUp)
                controller.sortTargets()
            }
            controller.mounted = false
            // The intro events depend on the step type. The warmup gets a start and a first-target
            // event, and occlusal up adds a tongue warning after its intro.
            controller.targets = buildList<ScanEvent> {
                if (isWarmup) {
                    add(ScanEvent.StartScan)
                    add(ScanEvent.FirstTarget)
                } else if (guideStep == TiltLeftRightGuide) {
                    add(ScanEvent.IntroBite)
                } else if (guideStep == CloseStep) {
                    add(ScanEvent.IntroClose)
                } else if (guideStep == OcclusalUpStep) {
                    add(ScanEvent.IntroOcclusal)
                    add(ScanEvent.WarningOcclusalTongue)
                } else if (guideStep == OcclusalDownStep) {
                    add(ScanEvent.IntroOcclusal)
                } else if (guideStep == OpenStep || guideStep == ApplianceStep) {
                    add(ScanEvent.IntroOpen)
                }
            }

            // Cleared here so that a later step does not reuse this resume request.
            this.resumeFlag = false

            // Reset attempt counter
            if (step is CloseStep || step is TiltLeftRightGuide) {
                this.attemptCount = 0
            }

            // Occlusal steps use their own camera destination
            if (step == OcclusalUpStep) {
                navigator.navigateTo(
                    navigator.getCameraFragment(),
                    VideoCueBundler.occlusal(5)
                )
                mediaController.onMovement(5)
                uiState.value = null
            } else if (step == OcclusalDownStep) {
                navigator.navigateTo(
                    navigator.getCameraFragment(),
                    VideoCueBundler.occlusal(4)
                )
                mediaController.onMovement(4)
                uiState.value = null
            }
        } else if (step is TimedStepBase) {
            csvLogger.fileName = null
            csvLogger.pendingFiles.clear()
            navigator.disableScanner()

            // Handle special video steps
            when (step) {
                WithAlignerVideo -> {
                    navigator.navigateTo(
                        navigator.getCameraFragment(),
                        VideoCueBundler.aligner(ScanMode.With)
                    )
                }

                WithoutAlignerVideo -> {
                    navigator.navigateTo(
                        navigator.getCameraFragment(),
                        VideoCueBundler.aligner(ScanMode.Without)
                    )
                }

                EndVideoStep -> {
                    navigator.navigateTo(
                        navigator.getCameraFragment(),
                        VideoCueBundler.CUE_0
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * The safe cast gives null both when there is no current step and when the step is not timed,
     * so positioned guides take the pause branch. Timed steps other than these two types do
     * nothing.
     */
    fun advanceStep() {
        val step = getCurrentStep() as? TimedStepBase
        when (step) {
            EndVideoStep -> onResumed()

            null, is ScanStateBase -> {
                val nextMode = when (getCurrentStep()) {
                    WithAlignerVideo -> ScanMode.With
                    WithoutAlignerVideo -> ScanMode.Without
                    else -> null
                }

                // Fall back to the aligner status currently requested by the UI
                val captureType =
                    nextMode ?: (resultState.uiState.value as? ShowAlignerInstruction)?.wantedAlignerStatusInFrame
                resultState.setState(
                    PauseScanInstruction(false, captureType)
                )
            }
        }
    }

    /** The photos taken in the current step so far (the number the next photo's name carries). */
    val startCount: Int
        get() = attemptCount

    /** A photo the shutter step took: it goes with the scan's results, and the next gets the next number. */
    internal fun addPhoto(photo: File) {
        selectedFiles.add(photo)
        attemptCount++
    }

    companion object {
        val INSIDE_DRAW_THRESHOLD = 0.25f..0.45f

        /**
         * Maps each positioned guide to the label used in frame and log naming. A positioned guide
         * outside the listed steps throws instead of getting a label.
         */
        @JvmStatic
        fun stepName(step: GuideNodeBase?): String {
            if (step !is PositionedGuide) return "unknown"
            return when (step) {
                ApplianceStep -> "appliance"
                TiltLeftRightGuide -> "bite"
                CloseStep -> "close"
                OcclusalUpStep -> "occlusal_up"
                OcclusalDownStep -> "occlusal_down"
                OpenStep -> "open"
                is EnumState -> "warmup"
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
