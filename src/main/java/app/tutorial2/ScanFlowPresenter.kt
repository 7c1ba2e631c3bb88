/*
 * Drives a scan through an ordered list of stage actions, showing each one as a child of the scan
 * fragment and reporting progress, errors and exit to the navigator. _scan and listAct are
 * assigned before use, and stageIndex walks listAct. runCurrentAction dispatches on the current
 * entry, advanceStage moves to the next, and the navigator is told once the index passes the end.
 * updateScanItems marks review items for a redo, deletes their files, rebuilds the step list from
 * the changed scan and restarts at index 0. The exit and error paths show dialogs only when the
 * fragment has a view, and the scanbox host callbacks route back presses and events into those
 * same paths.
 */
package app.tutorial2

import android.os.Bundle
import app.callback.ResultCallback
import app.camera3.DialogCancelListener
import app.camera3.DialogClickListener
import app.camera3.DispatchFunction
import app.capture.CaptureStageFragment
import app.collections.CloseDialogMappings
import app.collections.ScanDialogLambda
import app.collections.ScanFragment
import app.dental.Appliance3
import app.dental.ApplianceItem
import app.dental.NamedEvent
import app.dental.None
import app.dental.PhotoFiles
import app.dental.PhotoNotTakenException
import app.dental.ResolvedPosition
import app.dental.ReviewItem
import app.dental.Scan
import app.dental.TrueValue2
import app.dispatch2.ActionHandler
import app.dispatch2.KeyEventCallbackAdapter
import app.dispatch6.StepBuilder
import app.dispatch6.ThemeColors
import app.logging.ClinicLogger
import app.logging.DefaultConfig
import app.message.ui.ResultWrapperLambda
import app.queue.QueueHostFragment
import app.scan.ui2.VisualHostFragment
import app.util3.CameraUtils
import app.util3.ScanEvent
import app.util3.slot
import scan.ui.ScannerHostFragment
import support.EnumOrdinals
import androidx.appcompat.app.AlertDialog
import ui.widgets.DialogBuilder
import java.io.File

/**
 * fragment hosts the stage children and dialogs, navigator receives status, errors and release,
 * and onScanUpdated is given every scan that replaces _scan.
 */
class ScanFlowPresenter(
    private val fragment: ScanFragment,
    val navigator: ResultCallback,
    private val onScanUpdated: KeyEventCallbackAdapter
) : app.scanbox.ScanboxHost {

    private val logger: ClinicLogger = DefaultConfig
    /**
     * Index into listAct of the stage being shown. runCurrentAction treats any index past the end
     * as the flow being finished, and updateScanItems resets it to 0.
     */
    var stageIndex = 0
    /**
     * Two lazily resolved stages built from this presenter. showStage compares each stage to them
     * by equality to decide whether scanbox frames are captured.
     */
    private val stageOne = lazy(ListLookup(this, 1))
    private val stageTwo = lazy(ListLookup(this, 0))

    /**
     * Both must be assigned before any stage, exit, error or update method runs, since reading
     * them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var _scan: Scan
    lateinit var listAct: ArrayList<BaseResult>

    /** Whether [_scan] was set: ScanFragment.onStart reads it as null until then. */
    val hasScan: Boolean
        get() = this::_scan.isInitialized

    /**
     * getOrNull returns null both past the end of listAct and for a negative index, so callers
     * read null as no stage left. For example, with 3 actions, index 3 gives null.
     */
    fun currentAction(): BaseResult? = listAct.getOrNull(stageIndex)

    /**
     * IndexedScanResult entries are never shown. They are skipped by advancing, which recurses
     * through consecutive ones until it reaches a showable stage or the end.
     */
    fun runCurrentAction() {
        val stage = currentAction()
        if (stage != null) {
            when (stage) {
                is IndexedScanResult -> advanceStage()
                else -> showStage(stage)
            }
        } else {
            // Reached when the index is past the last action, so the flow is complete and control
            // passes back to the navigator.
            navigator.onStart2()
        }
    }

    /** Hands a changed scan to the scan fragment (stored in its arguments and its stage's). */
    fun onScanChanged(scan: Scan) {
        onScanUpdated.invoke(scan)
    }

    fun sendEvent(event: ScanEvent) {
        navigator.onStatusReceived(event)
    }

    fun advanceStage() {
        logger.javaClass
        // The index is incremented before rerunning, so the recursion in runCurrentAction always
        // makes progress.
        stageIndex += 1
        runCurrentAction()
    }

    /**
     * Picks the child fragment type from the stage's class. If the scan fragment already shows a
     * child of that type, it is updated in place through setScanArguments. Otherwise a new
     * instance gets the stage, the scan and the capture flag in its arguments bundle and replaces
     * the current child.
     */
    fun showStage(stage: BaseResult) {
        // capture if stage0 or stage1, and if global setting is on
        val captureFrames = _scan.configuration.shouldCaptureScanboxFrame &&
                (stageOne.value == stage || stageTwo.value == stage)
        val scan = _scan
        when (stage) {
            is ScanResult -> {
                val currentChild = fragment.getScanFragmentChild()
                if (currentChild is CaptureStageFragment) {
                    currentChild.setScanArguments(stage, scan, captureFrames)
                } else {
                    // Created by reflection through the no-argument constructor. It receives its
                    // inputs only through the bundle, under the same three keys that every branch
                    // uses.
                    val newChild = CaptureStageFragment::class.java.getDeclaredConstructor().newInstance()
                    val bundle = Bundle()
                    bundle.putParcelable("com.h43.scanlib.ui.fragment.BaseStageFragment-Act", stage)
                    bundle.putParcelable("com.h43.scanlib.ui.fragment.BaseStageFragment-Scan", scan)
                    bundle.putBoolean("com.h43.scanlib.ui.fragment.BaseStageFragment-CaptureFrames", captureFrames)
                    newChild.arguments = bundle
                    fragment.replaceChildFragment(newChild)
                }
            }

            is ParcelableChainResult -> {
                val currentChild = fragment.getScanFragmentChild()
                if (currentChild is ScannerHostFragment) {
                    // Only the ScanResult branch passes the computed flag; every other stage type
                    // runs with frame capture off.
                    currentChild.setScanArguments(stage, scan, captureFrames = false)
                } else {
                    val newChild =
                        ScannerHostFragment::class.java.getDeclaredConstructor().newInstance()
                    val bundle = Bundle()
                    bundle.putParcelable("com.h43.scanlib.ui.fragment.BaseStageFragment-Act", stage)
                    bundle.putParcelable("com.h43.scanlib.ui.fragment.BaseStageFragment-Scan", scan)
                    bundle.putBoolean("com.h43.scanlib.ui.fragment.BaseStageFragment-CaptureFrames", false)
                    newChild.arguments = bundle
                    fragment.replaceChildFragment(newChild)
                }
            }

            is ParcelableQueueResult -> {
                val currentChild = fragment.getScanFragmentChild()
                if (currentChild is QueueHostFragment) {
                    currentChild.setScanArguments(stage, scan, captureFrames = false)
                } else {
                    val newChild =
                        QueueHostFragment::class.java.getDeclaredConstructor().newInstance()
                    val bundle = Bundle()
                    bundle.putParcelable("com.h43.scanlib.ui.fragment.BaseStageFragment-Act", stage)
                    bundle.putParcelable("com.h43.scanlib.ui.fragment.BaseStageFragment-Scan", scan)
                    bundle.putBoolean("com.h43.scanlib.ui.fragment.BaseStageFragment-CaptureFrames", false)
                    newChild.arguments = bundle
                    fragment.replaceChildFragment(newChild)
                }
            }

            is ParcelableBatchResult, is ParcelableListResult -> {
                val currentChild = fragment.getScanFragmentChild()
                if (currentChild is VisualHostFragment) {
                    currentChild.setScanArguments(stage, scan, captureFrames = false)
                } else {
                    val newChild =
                        VisualHostFragment::class.java.getDeclaredConstructor().newInstance()
                    val bundle = Bundle()
                    bundle.putParcelable("com.h43.scanlib.ui.fragment.BaseStageFragment-Act", stage)
                    bundle.putParcelable("com.h43.scanlib.ui.fragment.BaseStageFragment-Scan", scan)
                    bundle.putBoolean("com.h43.scanlib.ui.fragment.BaseStageFragment-CaptureFrames", false)
                    newChild.arguments = bundle
                    fragment.replaceChildFragment(newChild)
                }
            }

            is SingleItemResult -> {
                val items = stage.items
                // Order matters here. A flagged item wins over a guide item, so a stage holding
                // both goes to the visual host, and a stage with neither goes to the scanner host.
                if (items.any { it is AbstractFlagged }) {
                    val currentChild = fragment.getScanFragmentChild()
                    if (currentChild is VisualHostFragment) {
                        currentChild.setScanArguments(stage, scan, captureFrames = false)
                    } else {
                        val newChild =
                            VisualHostFragment::class.java.getDeclaredConstructor().newInstance()
                        val bundle = Bundle()
                        bundle.putParcelable("com.h43.scanlib.ui.fragment.BaseStageFragment-Act", stage)
                        bundle.putParcelable("com.h43.scanlib.ui.fragment.BaseStageFragment-Scan", scan)
                        bundle.putBoolean("com.h43.scanlib.ui.fragment.BaseStageFragment-CaptureFrames", false)
                        newChild.arguments = bundle
                        fragment.replaceChildFragment(newChild)
                    }
                } else if (items.any { it is GuideBase }) {
                    val currentChild = fragment.getScanFragmentChild()
                    if (currentChild is QueueHostFragment) {
                        currentChild.setScanArguments(stage, scan, captureFrames = false)
                    } else {
                        val newChild =
                            QueueHostFragment::class.java.getDeclaredConstructor().newInstance()
                        val bundle = Bundle()
                        bundle.putParcelable("com.h43.scanlib.ui.fragment.BaseStageFragment-Act", stage)
                        bundle.putParcelable("com.h43.scanlib.ui.fragment.BaseStageFragment-Scan", scan)
                        bundle.putBoolean("com.h43.scanlib.ui.fragment.BaseStageFragment-CaptureFrames", false)
                        newChild.arguments = bundle
                        fragment.replaceChildFragment(newChild)
                    }
                } else {
                    val currentChild = fragment.getScanFragmentChild()
                    if (currentChild is ScannerHostFragment) {
                        currentChild.setScanArguments(stage, scan, captureFrames = false)
                    } else {
                        val newChild =
                            ScannerHostFragment::class.java.getDeclaredConstructor().newInstance()
                        val bundle = Bundle()
                        bundle.putParcelable("com.h43.scanlib.ui.fragment.BaseStageFragment-Act", stage)
                        bundle.putParcelable("com.h43.scanlib.ui.fragment.BaseStageFragment-Scan", scan)
                        bundle.putBoolean("com.h43.scanlib.ui.fragment.BaseStageFragment-CaptureFrames", false)
                        newChild.arguments = bundle
                        fragment.replaceChildFragment(newChild)
                    }
                }
            }

            is IndexedScanResult -> {
                // handled by runCurrentAction
            }
        }
    }

    /**
     * Only mode 3 skips the dialog and releases at once. For any other mode nothing is shown while
     * the fragment has no view, so the call then does nothing.
     */
    fun showExitDialog() {
        val configuration = _scan.configuration
        // mode 3 leaves the scan without asking
        if (configuration.dialogOption != 3) {
            val view = fragment.view
            if (view != null) {
                val context = view.context
                if (context != null) {
                    // The mapped value picks the layout: 1 gives a three-button dialog, and any
                    // other value gives the two-button dialog with an icon.
                    when (CloseDialogMappings.table[EnumOrdinals.ordinal(configuration.dialogOption)]) {
                        1 -> {
                            val negativeAction = ScanDialogLambda(fragment, 0)
                            val neutralAction = ScanDialogLambda(fragment, 1)
                            val positiveAction = ScanDialogLambda(fragment, 2)
                            AlertDialog.Builder(context)
                                .setMessage(2132019481)
                                .setPositiveButton(2132019480, DialogClickListener(0, positiveAction))
                                .setNegativeButton(2132019479, DialogClickListener(1, negativeAction))
                                .setNeutralButton(2132019478, DialogClickListener(2, neutralAction))
                                .setOnCancelListener(DialogCancelListener(neutralAction))
                                .create()
                                .show()
                        }

                        else -> {
                            val positiveAction = ScanDialogLambda(fragment, 3)
                            val builder = DialogBuilder(context)
                            builder.messageRes = 2132019476
                            builder.positiveTextRes = 2132019477
                            builder.positiveAction = ResultWrapperLambda(27, positiveAction)
                            builder.negativeTextRes = 2132019475
                            builder.negativeAction = ResultWrapperLambda(28)
                            builder.setIcon(2131231185, null, null)
                            builder.onDismissAction = ResultWrapperLambda(29)
                            builder.createDialog().show()
                        }
                    }
                }
            }
        } else {
            navigator.onReleased(null)
        }
    }

    /**
     * For each item, the output files matching its type and the configured biting suffix are
     * deleted from the output directory, followed by the item's metadata file. The file list is
     * read once, before any deletion.
     */
    fun deleteFiles(itemsToDelete: ArrayList<ReviewItem>) {
        val outputFiles = _scan.listOutputFiles()
        itemsToDelete.forEach { item ->
            val files = PhotoFiles.filterByType(outputFiles, item, _scan.configuration.bitingSuffix) as ArrayList<String>
            files.forEach { name ->
                val dir = _scan.outputDirectoryPath
                val file = File(dir, name)
                // Each file is passed with its directory and name to checkWithinDirectory before
                // delete is called on it.
                CameraUtils.checkWithinDirectory(file, dir?.let(
                    ::File), name)
                if (file.delete().not()) {
                    file.toString()
                    logger.javaClass
                }
            }
            val jsonFile = _scan.getMetadataFile(item)
            jsonFile.delete()
        }
    }

    /**
     * Marks the scan's items that match updatedItems for a redo, removes their saved files and
     * restarts the flow on the rebuilt step list.
     */
    fun updateScanItems(updatedItems: ArrayList<ReviewItem>) {
        // Every step must unwrap to a ReviewItem, since the cast throws otherwise.
        val scanItems = _scan.steps.map { it.unwrap() as ReviewItem }

        val flags = updatedItems.map(ReviewItem::slot)
        val itemsToDelete = ArrayList<ReviewItem>()

        // An item in a real slot matches any updated item with the same slot, while an item in the
        // default slot matches only by equality with an updated item.
        scanItems.forEach { item ->
            val sameSlot = if (item.slot() != None.DEFAULT) {
                flags.contains(item.slot())
            } else {
                updatedItems.contains(item)
            }
            if (sameSlot) {
                itemsToDelete.add(item)
            }
        }

        // The navigator hears of the marked items before their files are deleted.
        navigator.onItemsLoaded(itemsToDelete)
        deleteFiles(itemsToDelete)

        // Items ahead of the first marked item are wrapped in ResolvedPosition, and default-slot
        // items are wrapped wherever they sit. Marked items and later slotted items stay bare. For
        // example, steps A to D in real slots with only C marked give ResolvedPosition(A),
        // ResolvedPosition(B), C, D.
        var isBefore = true
        val mergedItems = scanItems.map { item ->
            if (itemsToDelete.contains(item)) {
                isBefore = false
                item
            } else {
                if (item.slot() == None.DEFAULT || isBefore) {
                    ResolvedPosition(item)
                } else {
                    item
                }
            }
        }

        if (_scan.patient.isBasicDevice) {
            // Reads the steps of the scan as they were before the merge. first() throws
            // NoSuchElementException when there are no steps or every step is already a
            // ResolvedPosition.
            val filtered = _scan.steps.filter { it !is ResolvedPosition }
            val first = filtered.first()
            // The patient counts as wearing an appliance only when that first step is one of these
            // three types.
            val stage0Dental = first is Appliance3 ||
                    first is TrueValue2 ||
                    first is ApplianceItem
            val modifiedScan = _scan.copy(
                steps = mergedItems,
                patient = _scan.patient.copy(isWearingAppliance = stage0Dental)
            )
            // Order matters here. The index is reset and _scan replaced before listAct is rebuilt
            // and run, because showStage reads _scan and currentAction reads the index.
            stageIndex = 0
            _scan = modifiedScan
            onScanUpdated.invoke(modifiedScan)
            val stepBuilder = StepBuilder(22, modifiedScan)
            listAct = stepBuilder.buildSteps(false)
            // An empty rebuilt list leaves the flow idle instead of telling the navigator it has
            // finished.
            if (currentAction() != null) {
                runCurrentAction()
            }
        } else {
            // Same rebuild as above, with the patient left unchanged.
            val modifiedScan = _scan.copy(steps = mergedItems)
            stageIndex = 0
            _scan = modifiedScan
            onScanUpdated.invoke(modifiedScan)
            val stepBuilder = StepBuilder(22, modifiedScan)
            listAct = stepBuilder.buildSteps(false)
            if (currentAction() != null) {
                runCurrentAction()
            }
        }
    }

    /**
     * Shows one non-cancelable dialog: a titled dialog for a missing photo, or a generic one for
     * any other error. The navigator gets the error in every case, even when there is no view to
     * show a dialog on.
     */
    fun showError(e: Throwable) {
        if (e is PhotoNotTakenException) {
            val view = fragment.view
            if (view != null) {
                val context = view.context
                if (context != null) {
                    val retryAction = ActionHandler(fragment, 25, e)
                    val iconBackground = ThemeColors.resolveColor(context.theme, 2130968937)
                    val iconTint = ThemeColors.resolveColor(context.theme, 2130968946)
                    val builder = DialogBuilder(context)
                    builder.titleRes = 2132019453
                    builder.messageRes = 2132019452
                    builder.setIcon(2131231185, iconTint, iconBackground)
                    builder.positiveTextRes = android.R.string.ok
                    // The OK button runs a handler built with this exception.
                    builder.positiveAction = DispatchFunction(5, retryAction)
                    builder.cancelable = false
                    builder.createDialog().show()
                }
            }
        } else {
            val view = fragment.view
            if (view != null) {
                val context = view.context
                if (context != null) {
                    val errorAction = ActionHandler(fragment, 24, e)
                    val iconBackground = ThemeColors.resolveColor(context.theme, 2130968937)
                    val iconTint = ThemeColors.resolveColor(context.theme, 2130968946)
                    val builder = DialogBuilder(context)
                    builder.messageRes = 2132019496
                    builder.setIcon(2131231185, iconTint, iconBackground)
                    builder.positiveTextRes = android.R.string.ok
                    builder.positiveAction = DispatchFunction(4, errorAction)
                    builder.cancelable = false
                    builder.createDialog().show()
                }
            }
        }
        // Runs right after show() returns rather than on dismissal, so the navigator learns of the
        // error while the dialog is still open.
        navigator.onError(e)
    }

    /**
     * Sends the analytics event first, then releases the scan with no result.
     */
    fun leaveScan() {
        sendEvent(NamedEvent("CloseScanDialogLeaveClicked"))
        navigator.onReleased(null)
    }

    /** Back from a scene page asks, like any other way out of the scan, through the exit dialog. */
    override fun navigateBack() = showExitDialog()

    /** A scene page's user event: analytics events go on to the navigator; others have no use here. */
    override fun dispatch(event: Any) {
        if (event is ScanEvent) sendEvent(event)
    }
}
