/*
 * Turns what a ContainerFragment collects from its PlayerViewModel into actions. Player events
 * drive the ScanFragment's paging source, and screen states pick which page fragment fills the
 * container. One class serves both flows: the kind given at construction chooses the branch in
 * emit. ContainerFragment registers kind 0 on its events flow and kind 1 on its state flow. Event
 * handling does nothing when the ScanFragment has no paging source, and screen handling does
 * nothing while the container has no binding.
 */
package app.scan

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.coroutineScope
import app.config.ScanConfigResolver
import app.data.flow.PlayerEvent
import app.scan.controller.RestartCommand
import app.scan.controller.ScanController
import app.scan.model.PhotoEvent
import app.scan.model.StepEvent
import app.scan.scanner.RecorderOutput
import app.scan.scanner.StartScanningBlock
import app.scan.screen.ConfirmationScreen
import app.scan.screen.ControlsScreen
import app.scan.screen.FirstConfirmationScreen
import app.scan.screen.OptionsScreen
import app.scan.screen.ScanScreen
import app.scan.screen.SecondConfirmationScreen
import app.scan.screen.TaggedActionScreen
import app.transfer.TransferLog
import app.transfer.TransferMode
import java.util.Objects
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Handles player events (kind 0) and screen states (any other kind) for a [ContainerFragment].
 */
class StateCollector(
    private val parent: ContainerFragment, private val kind: Int
) : FlowCollector<Any?> {
    /**
     * Kind 0 treats each value as a PlayerEvent and every other kind as a ScanScreen. A value of
     * the wrong type throws ClassCastException at the cast.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> handlePlayerEvent(value)
            else -> handleScreenState(value)
        }
    }

    /**
     * Handle player events
     */
    private fun handlePlayerEvent(value: Any?) {
        val it = value as PlayerEvent
        when (it) {
            PlayerEvent.Pause -> {
                // Each event branch reads pagingSource afresh and skips its work when it is null.
                // Step events carry one code per event: Pause 3, Resume 4, Reset 5, and Transfer
                // 0, 1 or 2 for Auto, Always and Never.
                parent.pauseContainer.pagingSource?.let { controller ->
                    controller.getView()?.onResult(StepEvent(ScanController.stepLabel(controller.currentStep()), 3))
                    controller.getView()?.showCurrentStep()
                }
            }

            is PlayerEvent.Photo -> {
                val pauseContainer = parent.pauseContainer
                val files = it.photo
                pauseContainer.pagingSource?.let { scanFragment ->
                    scanFragment.getView()?.onResult(
                        PhotoEvent(ScanController.stepLabel(scanFragment.currentStep()), files)
                    )
                    scanFragment.getView()?.binding?.setVisible(1, false)
                }
            }

            is PlayerEvent.Flag -> {
                val pauseContainer = parent.pauseContainer
                val isAway = it.flag
                pauseContainer.pagingSource?.apply {
                    Objects.toString(this.transferMode())
                    // There are three outcomes. True stops playback and calls onStart. False with
                    // a finished channel just calls onStart. Otherwise capture, recording and
                    // detection are switched off and the recorder output is flushed before
                    // refresh(false).
                    if (isAway) {
                        this.media.stopPlayback()
                        this.onStart()
                    } else if (this.scanner().channel.isFinished()) {
                        this.onStart()
                    } else {
                        val scanner = this.scanner()
                        scanner.capturing = false
                        val recorder = scanner.recorder
                        recorder.recording = false
                        (recorder.output as RecorderOutput).flush()
                        scanner.detector.enabled = false
                        // For example, a scanner that is not primary gets mode 2, and a primary
                        // one gets mode 1.
                        scanner.mode = if (!scanner.primary) 2 else 1
                        this.refresh(false)
                    }
                }
            }

            PlayerEvent.Resume -> {
                parent.pauseContainer.pagingSource?.apply {
                    this.getView()?.onResult(StepEvent(ScanController.stepLabel(this.currentStep()), 4))
                    this.overlay?.dismissed = true
                    this.resumed = true
                    // Scanning is launched in the scanner's own coroutine scope only while
                    // startCount is 0. onStart runs in either case, after the overlay is dismissed
                    // and resumed is set.
                    if (this.startCount == 0) {
                        val scanner = this.scanner()
                        scanner.scopeOwner.coroutineScope.launch(block = StartScanningBlock(scanner, null))
                    }
                    this.onStart()
                }
            }

            PlayerEvent.Reset -> {
                parent.pauseContainer.pagingSource?.apply {
                    this.getView()?.onResult(StepEvent(ScanController.stepLabel(this.currentStep()), 5))
                    // The reset step event is reported before the restart command is dispatched.
                    this.commands.dispatch(RestartCommand)
                }
            }

            is PlayerEvent.Transfer -> {
                val pauseContainer = parent.pauseContainer
                val mode = it.transfer
                pauseContainer.pagingSource?.apply {
                    // A transfer event equal to the current mode changes nothing and logs nothing.
                    if (mode != this.transferMode()) {
                        this.getView()?.apply {
                            binding.log(TransferLog(mode))
                            // The scan is replaced rather than changed in place: a copy with the
                            // new teethPreviewVisibility becomes _scan and is passed to
                            // onScanChanged. scanConfig is then resolved from that same copy, so
                            // all three see the new mode.
                            val scan = _scan.copy(
                                configuration = _scan.configuration.copy(
                                    teethPreviewVisibility = mode
                                )
                            )
                            _scan = scan
                            onScanChanged(scan)
                            scanConfig = ScanConfigResolver(22, scan).resolve(false)
                        }
                        // Log the newly selected mode
                        when (mode) {
                            TransferMode.Auto -> this.getView()?.onResult(StepEvent(ScanController.stepLabel(this.currentStep()), 0))
                            TransferMode.Always -> this.getView()?.onResult(StepEvent(ScanController.stepLabel(this.currentStep()), 1))
                            TransferMode.Never -> this.getView()?.onResult(StepEvent(ScanController.stepLabel(this.currentStep()), 2))
                            else -> {}
                        }
                    }
                }
            }

            else -> {}
        }
    }

    private fun handleScreenState(value: Any?) {
        val it = value as ScanScreen
        // All three confirmation screens share one fragment class, and every state change creates
        // a new fragment instance.
        val newFragment : Fragment = when (it) {
            is ControlsScreen -> ControlsFragment()
            is ConfirmationScreen, is FirstConfirmationScreen, is SecondConfirmationScreen -> ConfirmationFragment()
            is TaggedActionScreen -> TaggedActionFragment()
            is OptionsScreen -> OptionsFragment()
        }
        // Without a binding the container has no view, so the new fragment is dropped and nothing
        // is shown.
        parent.binding?.let {
            // Clear the child back stack before showing the new fragment
            parent.childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            val transaction = parent.childFragmentManager.beginTransaction()
            transaction.replace(
                it.frame.id, newFragment, null
            )
            // commitAllowingStateLoss commits even after the container's state has been saved. The
            // cost is that this change can be lost if that saved state is restored.
            transaction.commitAllowingStateLoss()
        }
    }
}
