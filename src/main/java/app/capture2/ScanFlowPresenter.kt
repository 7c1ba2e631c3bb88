/*
 * Drives one scan step as a cursor over the current result's item list and renders each node in a
 * host fragment. finishStep, also reached through onResult, installs the step's BaseResult and
 * Scan, resets the cursor to zero and shows the first node. step, stepBack and resume move the
 * cursor, and showCurrentNode either dispatches the node or, once past the last item, asks the
 * host presenter to advance the stage. dispatchNode picks a video or photo branch from mode, which
 * the secondary constructors set together with view, and then builds the matching scene or page.
 * Because act and scan are lateinit, finishStep or initScan must run before any navigation call.
 */
package app.capture2

import android.os.Bundle

import app.util3.AnalyticsEvent

import java.io.File

import app.logging.ClinicLogger
import app.logging.DefaultConfig

import app.scan6.Config as ScanCaptureConfig

import app.scan.ui2.PhotoCameraFragment
import app.scan.ui2.ScanResultFragment
import app.scan.ui2.VisualHostFragment

import app.scanmodel.ScenePresenter as ScanboxCallbacks
import app.hostui.ScanHostContract
import app.scanbox.SceneListener
import scanbox.SceneFragment

import app.dental.NamedText
import app.dental.Scan
import app.dental.ReviewItem
import app.tutorial2.TimedEventBase

import app.tutorial2.BaseResult
import scanflow.CaptureNode
import scanflow.ContinuationNode
import scanflow.GuideNode
import scanflow.NoticeNode
import scanflow.PageNode
import app.tutorial2.AbstractFlagged as PhotoCaptureNode
import scanflow.PhotoNode
import scanflow.PhotoPageNode
import app.tutorial2.PayloadWrapperBase as ReviewNode
import app.tutorial2.ScanListener
import app.tutorial2.GuideParcelable as ScanNode
import scanflow.SetupNode
import scanflow.StartNode
import scanflow.StepNode
import scanflow.StepResult
import scanflow.UploadNode
import scanflow.VideoNode
import scanflow.VideoPageNode

import app.camera2.SceneHostFragment

import scan.ui.fragment.BaseSceneFragment

import upload.UploadFragment

import videoscan.CaptureFragment
import videoscan.VideoHostFragment

/**
 * Presenter handling the logic for [SceneHostFragment]
 */
class ScanFlowPresenter(
    val host: ScanHostContract,
    val session: ClinicLogger,
) : ScanboxCallbacks, ScanListener, SceneListener {

    /**
     * Its items are the nodes walked by index. It is assigned only in finishStep, so navigation
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var act: BaseResult
    /**
     * Supplies the output directory, the metadata file and the configuration flags used when
     * building scenes. finishStep compares it with equals to drop a repeated delivery of the same
     * scan.
     */
    lateinit var scan: Scan
    /**
     * Cursor into act.getItems(). It may equal the list size, meaning past the end, and resume may
     * set it to -1 when no node qualifies.
     */
    var index: Int = 0
    /**
     * 0 selects the video branch of dispatchNode and any other value selects the photo branch. The
     * primary constructor leaves it at 0.
     */
    var mode: Int = 0
    /**
     * dispatchNode casts this to VideoHostFragment or VisualHostFragment according to mode, so the
     * two must be set to match.
     */
    var view: SceneHostFragment<*, *>? = null
    /**
     * Within this class it is only cleared by resume and handed to completeStep when the last item
     * is passed.
     */
    val pendingItems = ArrayList<Any?>()

    /**
     * The fragment serves both as the ScanHostContract and as the view, with DefaultConfig as the
     * logger. mode 1 routes nodes through the photo branch.
     */
    constructor(view: VisualHostFragment) : this(view, DefaultConfig) {
        mode = 1
        this.view = view
    }

    /**
     * Same wiring for the video host, with mode 0 routing nodes through the video branch.
     */
    constructor(view: VideoHostFragment) : this(view, DefaultConfig) {
        mode = 0
        this.view = view
    }

    /**
     * With three items, index 3 calls advanceStage and index 1 dispatches the second node. A
     * negative index makes getOrNull return null, so nothing is shown.
     */
    fun showCurrentNode() {
        if (index >= act.getItems().size) {
            host.presenter?.advanceStage()
        } else {
            getCurrentNode()?.let { dispatchNode(it) }
        }
    }

    /**
     * The node is cast to VideoNode or PhotoNode according to mode, so a node of the other family
     * throws ClassCastException. Review nodes first send a named analytics event through the host
     * fragment's presenter, then render.
     */
    fun dispatchNode(node: ScanNode) {
        when (mode) {
            0 -> {
                node as VideoNode
                act
                scan.steps.size
                val fragment = view as VideoHostFragment
                val isReview = node is ReviewNode
                val event = if (isReview) NamedText("CalneRixVideo") else null
                if (event != null) {
                    fragment.presenter?.sendEvent(event)
                }
                when (node) {
                    is UploadNode -> {
                        // If the container already holds an UploadFragment, only its argument is
                        // replaced. Otherwise a fresh scene is created by reflection and handed
                        // the node under the shared argument key.
                        val current = fragment.childFragmentManager.findFragmentById(2131428100)
                        if (current is UploadFragment) {
                            current.updateArgument(node)
                        } else {
                            val scene = UploadFragment::class.java.getDeclaredConstructor().newInstance()
                            val bundle = Bundle()
                            bundle.putParcelable("com.h43.scanlib.ui.fragment.BaseSceneFragment-Argument", node)
                            scene.arguments = bundle
                            fragment.showScene(scene)
                        }
                    }
                    is CaptureNode -> {
                        // The extra's text fills two slots of the config. The node rides along so
                        // the capture scene can read its own settings.
                        val arg = CaptureConfig(
                            scan.outputDirectory,
                            act.getExtra().getText(),
                            scan.getMetadataFile(act.getExtra()),
                            act.getExtra().getText(),
                            scan.configuration.cheekRetractorVisible,
                            scan.configuration.audioEnabled,
                            node
                        )
                        scan
                        // Players and stage are reset before the capture scene is either updated
                        // in place or replaced.
                        fragment.resetPlayers()
                        fragment.resetStage()
                        val current = fragment.childFragmentManager.findFragmentById(2131428100)
                        if (current is CaptureFragment) {
                            current.updateArgument(arg)
                        } else {
                            val scene = CaptureFragment::class.java.getDeclaredConstructor().newInstance()
                            val bundle = Bundle()
                            bundle.putParcelable("com.h43.scanlib.ui.fragment.BaseSceneFragment-Argument", arg)
                            scene.arguments = bundle
                            fragment.showScene(scene)
                        }
                    }
                    is PhotoPageNode -> {
                        // In video mode, page audio follows the scan configuration, whereas the
                        // photo branch always passes true.
                        fragment.showPhotoPage(node as PageNode, scan.configuration.audioEnabled)
                    }
                    is VideoPageNode -> {
                        fragment.showVideoPage(node as PageNode, scan.configuration.audioEnabled)
                    }
                    is ReviewNode -> {
                        fragment.showPreviewPage(node, scan.configuration.audioEnabled)
                    }
                    else -> {}
                }
            }
            else -> {
                node as PhotoNode
                act
                scan.steps.size
                val fragment = view as VisualHostFragment
                val isReview = node is ReviewNode
                val event = if (isReview) NamedText("CalneRixPhoto") else null
                if (event != null) {
                    fragment.presenter?.sendEvent(event)
                }
                when (node) {
                    is PhotoCaptureNode -> {
                        // The metadata file, label text and cheek retractor flag are read once
                        // here and packed into the capture config below.
                        val metadataFile = scan.getMetadataFile(act.getExtra())
                        val text = act.getExtra().getText()
                        val cheekRetractorVisible = scan.configuration.cheekRetractorVisible
                        val directory = scan.outputDirectory
                        val fileName = act.getExtra().getText() + ".jpg"
                        // The photo file is named from the extra's text plus ".jpg" inside the
                        // scan's output directory.
                        val photoFile = File(directory, fileName)
                        // Refuse a file name that resolves outside the scan's output directory
                        if (directory != null && !photoFile.canonicalPath.startsWith(directory.canonicalPath, false)) {
                            // For example, directory /data/scan and text ../other give
                            // /data/other.jpg, which lacks the /data/scan prefix, so this throws
                            // before any scene is built. A null directory skips the check.
                            throw SecurityException(
                                "Trying to create a file outside of the expected directory: " +
                                        "File(parent = $directory, child = $fileName)"
                            )
                        }
                        // Carries the absolute path of the checked photo file, so the scene writes
                        // exactly where the check allowed.
                        val arg = ScanCaptureConfig(
                            metadataFile,
                            text,
                            cheekRetractorVisible,
                            node,
                            photoFile.absolutePath
                        )
                        scan
                        fragment.resetPlayers()

                        val scene: SceneFragment
                        // A true flag shows ScanResultFragment and a false flag shows
                        // PhotoCameraFragment. Unlike the video branch, a new scene is always
                        // created here, never updated in place.
                        if (node.flag) {
                            val result = ScanResultFragment::class.java.getDeclaredConstructor().newInstance()
                            val bundle = Bundle()
                            bundle.putParcelable("com.h43.scanlib.ui.fragment.BaseSceneFragment-Argument", arg)
                            result.arguments = bundle
                            scene = result as SceneFragment
                        } else {
                            val camera = PhotoCameraFragment::class.java.getDeclaredConstructor().newInstance()
                            val bundle = Bundle()
                            bundle.putParcelable("com.h43.scanlib.ui.fragment.BaseSceneFragment-Argument", arg)
                            camera.arguments = bundle
                            scene = camera as SceneFragment
                        }
                        fragment.showScene(scene)
                    }
                    is PhotoPageNode -> {
                        fragment.showPhotoPage(node as PageNode, true)
                    }
                    is VideoPageNode -> {
                        fragment.showVideoPage(node as PageNode, true)
                    }
                    is ReviewNode -> {
                        fragment.showPreviewPage(node, scan.configuration.audioEnabled)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun privacyPolicy() {
        // do nothing
    }

    /**
     * When the cursor is on the last item and any item is a ContinuationNode, the cursor simply
     * moves on without reporting completion. Otherwise completeStep receives the extra,
     * pendingItems and the metadata file, and the cursor still advances. For example, with 4 items
     * at index 3 and no continuation node, completeStep runs, index becomes 4 and showCurrentNode
     * calls advanceStage.
     */
    override fun step() {
        session.javaClass
        if (index + 1 >= act.getItems().size) {
            if (act.getItems().any { a -> a is ContinuationNode }) {
                index++
                showCurrentNode()
                return
            }

            host.presenter?.let { presenter ->
                presenter.navigator.completeStep(
                    act.getExtra(),
                    pendingItems,
                    listOf(scan.getMetadataFile(act.getExtra()))
                )
            }
        }
        index++
        showCurrentNode()
    }

    override fun endScan() {}

    /**
     * Analytics events are relayed to the host presenter and dropped when it is null.
     */
    override fun sendEvent(event: AnalyticsEvent) {
        host.presenter?.sendEvent(event)
    }

    override fun pause() {
        // do nothing
    }

    /**
     * Confirming the checklist advances exactly like step.
     */
    override fun checkList() {
        step()
    }

    override fun startRecording() {}

    /**
     * The list is cast to ArrayList<ReviewItem> and forwarded to the host presenter. pendingItems
     * in this class is left unchanged.
     */
    override fun updatePendingItems(newItems: ArrayList<Any?>) {
        host.presenter?.updateScanItems(newItems as ArrayList<ReviewItem>)
    }

    /**
     * A scan equal to the current one is ignored unless forceNewStep is set. Otherwise the new
     * result and scan are installed and the flow restarts at the first item.
     */
    override fun finishStep(
        nextStep: BaseResult,
        scan: Scan,
        isScanFinished: Boolean,
        forceNewStep: Boolean,
    ) {
        session.javaClass
        if (!forceNewStep && this::scan.isInitialized && this.scan.equals(scan)) return
        act = nextStep
        this.scan = scan
        index = 0
        showCurrentNode()
    }

    /**
     * pendingItems is cleared and the cursor jumps to the first StepNode that is not a start,
     * setup, guide or notice node. Unlike showCurrentNode, an index of -1 or past the end does not
     * advance the stage; nothing is dispatched.
     */
    override fun resume() {
        pendingItems.clear()
        index = act.getItems().indexOfFirst { a -> a is StepNode && a !is StartNode && a !is SetupNode && a !is GuideNode && a !is NoticeNode }
        getCurrentNode()?.let {
            dispatchNode(it)
        }
    }

    /**
     * Finishing is handled as a step back, so at index 0 it opens the exit dialog.
     */
    override fun finish() {
        stepBack()
    }

    override fun resultStep(result: StepResult) {}

    /**
     * The close event is sent before the exit dialog is shown.
     */
    override fun closeScan(closeEvent: AnalyticsEvent) {
        host.presenter?.apply {
            sendEvent(closeEvent)
            showExitDialog()
        }
    }

    /**
     * From a review node, the cursor moves back only when the previous item is also a review node.
     * For example, with items [Capture, Review, Review], index 2 goes to 1, while index 1 opens
     * the exit dialog because Capture precedes it.
     */
    override fun stepBack() {
        if (index > 0) {
            if (getCurrentNode() is ReviewNode) {
                if (act.getItems()
                        .getOrNull(index - 1) !is ReviewNode
                ) host.presenter?.showExitDialog()
                else {
                    index--
                    getCurrentNode()
                    showCurrentNode()
                }
            } else {
                index--
                getCurrentNode()
                showCurrentNode()
            }
        } else {
            host.presenter?.showExitDialog()
        }
    }

    override fun onError(e: Throwable) {
        host.presenter?.showError(e)
    }

    /**
     * Only the scan is replaced; the cursor stays where it is and nothing is shown.
     */
    override fun initScan(currentScan: Scan) {
        this.scan = currentScan
    }

    /**
     * Returns null when index is out of range. An item that is not a ScanNode throws
     * ClassCastException.
     */
    fun getCurrentNode(): ScanNode? {
        return act.getItems().getOrNull(index) as ScanNode?
    }

    override fun stop() {
        // do nothing
    }

    // The stage fragment drives this presenter through ScanListener; each callback runs the scene
    // call of the same role.

    override fun onResult(result: BaseResult, scan: Scan, partial: Boolean, save: Boolean) =
        finishStep(result, scan, partial, save)

    /**
     * Scan updates are applied without re-rendering.
     */
    override fun onScanUpdated(scan: Scan) = initScan(scan)

    /**
     * The ReviewItem list is copied into an ArrayList<Any?>, which updatePendingItems then casts
     * back before forwarding.
     */
    override fun onItemsReady(items: ArrayList<ReviewItem>) = updatePendingItems(ArrayList<Any?>(items))

    override fun onView(view: TimedEventBase) {}

    override fun onStateChanged(event: AnalyticsEvent) = sendEvent(event)

    override fun onProgress(event: AnalyticsEvent) = sendEvent(event)

    override fun onPaused() = pause()

    override fun onResumed() = resume()

    override fun onScanStarted() = startRecording()

    override fun onScanCancelled() = endScan()

    override fun onScanFinished() = finish()

    /** A scene page is done: the flow moves to the next node. */
    override fun onSceneCompleted() = step()

    /** The user confirmed a scene page: it counts as the checklist being confirmed. */
    override fun onSceneAction() = checkList()
}
