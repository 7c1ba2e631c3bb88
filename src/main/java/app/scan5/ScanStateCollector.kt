/*
 * Drives the scan guidance from one of two flows, picked by `kind`: key states or scan
 * instructions. A key state moves the head-pose view and picks the target to highlight. Depending
 * on the guide's mode, it also runs the occlusion hold timer, the edge assistant, bite aiming and
 * target confirmation. It then starts the scan timer, updates the instruction frame and checks the
 * tutorial step threshold. An instruction is stored as the presenter's current instruction, then
 * mapped to navigation, sounds or a pause dialog. All shared state lives on `owner` and its guide,
 * so both paths read and write the same guide fields.
 */
package app.scan5

import app.dental.BiteClosed
import app.dental.BitePhase
import app.dental.BiteTarget
import app.dental.BiteUnknown
import app.dental.HeadPose
import app.dental.KeyState
import app.dental.RotateTarget
import app.dental.ScanTarget
import app.dental.TiltTarget
import app.dental.TurnTarget
import app.guidance.guidanceMode
import app.monitor.tracking.EdgeAssistant
import app.monitor.tracking.OcclusionTimer
import app.monitor.tracking.ScanEvent
import app.pause.AlignerPauseDialog
import app.pause.PauseScanDialog
import app.scan.ui.fragment.AlignerFragment
import app.scan.ui.fragment.AlignerInfoFragment
import app.scan.ui.fragment.ApertureFragment
import app.scan.ui.fragment.MouthInTubeFragment
import app.scan.ui.fragment.PairingTubeFragment
import app.scan.ui.fragment.ScanSummaryFragment
import app.scan.ui.fragment.TutorialFragment
import app.tutorial2.BitePage
import app.tutorial2.BiteStep
import app.tutorial2.ClosePage
import app.tutorial2.CloseStep
import app.tutorial2.IntroStep
import app.tutorial2.OcclusalDownPage
import app.tutorial2.OcclusalDownStep
import app.tutorial2.OcclusalUpPage
import app.tutorial2.OcclusalUpStep
import app.tutorial2.OpenPage
import app.tutorial2.OpenStep
import app.tutorial2.PositionStep
import app.tutorial2.ReviewStep
import app.tutorial2.TiltStep
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sign
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Each instance serves one flow, and `kind` fixes the type `emit` casts to. Collecting a flow of
 * the other element type with it fails at the cast.
 */
class ScanStateCollector(
    val owner: ScanPresenter,
    val kind: Int
) : FlowCollector<Any?> {

    /**
     * Kind 0 casts to a nullable KeyState; any other kind casts to a non-null ScanInstruction, so
     * a null value there throws.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> onScanState(value as KeyState?)
            else -> this.onScanInstruction(value as ScanInstruction)
        }
    }

    /**
     * Returns at once on null, so a null state also skips the scan timer, instruction frame and
     * tutorial checks at the end.
     */
    suspend fun onScanState(keyState: KeyState?) {
        if (keyState == null) {
            return
        }
        val presenter = owner
        val guide = presenter.guide
        guide.active = true
        val sounds = guide.sounds
        // `introPlayed` is set only when the scheduled callback runs, so this condition stays true
        // for states that arrive before then.
        if (guide.introEnabled && !guide.introPlayed) {
            sounds.schedule(guide.introDelay) { guide.introPlayed = true }
        }
        val targets = guide.targets
        val bite = keyState.bite
        val orientation = keyState.orientation
        // In occlusion mode only the hold timer runs: the view is not moved and no target is
        // selected from the pose.
        if (guide.occlusionMode) {
            val active = targets.activeTargets()
            val timer = guide.occlusionTimer
            // The timer counts only while enabled and while the bite is known.
            if (timer.enabled && bite != BiteUnknown) {
                val tiltTargets = active.filterIsInstance<TiltTarget>()
                val pitch = (orientation as? HeadPose)?.pitch
                val now = System.currentTimeMillis()
                if (pitch != null) {
                    // Picks the first active tilt target whose limit the pitch has reached by
                    // magnitude, e.g. pitch -12 against limit 10. The start time and target are
                    // set once and kept until the timer is cleared elsewhere, for instance by a
                    // non-clear instruction.
                    val reached = tiltTargets.firstOrNull { abs(pitch) >= abs(it.limit) }
                    if (reached != null && timer.startedAt == null) {
                        timer.startedAt = now
                        timer.target = reached
                    }
                }
                val startedAt = timer.startedAt
                if (startedAt != null) {
                    val target = timer.target
                    // After HOLD_DURATION has passed since the start, clears the hold target,
                    // deselects and announces the reached target with 3. The start time is not
                    // cleared here.
                    if (target != null && now - startedAt >= OcclusionTimer.HOLD_DURATION.inWholeMilliseconds) {
                        val ownerGuide = timer.owner.guide
                        ownerGuide.hold.target = null
                        ownerGuide.select(null)
                        ownerGuide.announce(target, 3)
                    }
                }
            }
        } else {
            // When a non-zero mode's close timer has expired, the mode drops back to 0. Any queued
            // CloseMore sound is stopped before it is played again, so it is not stacked.
            if (guide.mode != 0 && guide.closeTimer.isExpired()) {
                guide.mode = 0
                val event = ScanEvent.CloseMore
                sounds.stop(listOf(event))
                sounds.play(event)
            }
            val animator = guide.animator
            val hasPose = orientation is HeadPose
            val scale = animator.scale
            val view = animator.view
            val aperture = keyState.aperture
            if (hasPose) {
                val pose = orientation as HeadPose
                var pitch = pose.pitch
                // Small pitch movements are eased in compact mode.
                if (animator.compactMode && !(abs(pitch) >= 8.0f)) {
                    // Cubic easing keeps the sign and meets the raw value at ±8: pitch 4 gives
                    // (0.5)^3·8 = 1.0, and pitch -4 gives -1.0.
                    pitch = (pitch / 8.0f).pow(3.0f) * 8.0f
                }
                var yaw = pose.yaw
                // Outside compact mode, yaw within 10.8 is halved; beyond that the slope is 1.5
                // from 5.4, so both sides meet at 10.8. Yaw 20 gives (9.2·1.5)+5.4 = 19.2, and yaw
                // -40 gives -49.2, which is clamped to -35.
                if (!animator.compactMode) {
                    val absYaw = abs(yaw)
                    yaw = (if (absYaw <= 10.799999f) yaw * 0.5f
                    else sign(yaw) * ((absYaw - 10.799999f) * 1.5f + 5.3999996f)).coerceIn(-35.0f, 35.0f)
                }
                val compact = animator.compactMode
                // Both axes use the scale factors for the compact flag, with yaw on the horizontal
                // axis and pitch on the vertical.
                view.moveTo(
                    yaw * scale.factorsFor(compact).horizontal,
                    pitch * scale.factorsFor(animator.compactMode).vertical
                )
                // Compact mode always resets rotation to 0; otherwise rotation follows the
                // aperture and is left unchanged when there is none.
                if (animator.compactMode) {
                    view.rotateTo(0.0f)
                } else if (aperture != null) {
                    view.rotateTo(Math.toDegrees(60.0 * (2 * atan(aperture.value / 160))).toFloat())
                }
            }
            val hasTarget = guide.currentTarget != null
            val hold = guide.hold
            val holding = guide.holdEnabled && hold.isHeld()
            // There is no candidate without a head pose. While a hold is running, the
            // pose-compatibility check is skipped, so a held target can stay selected.
            val candidate: ScanTarget? =
                if (!hasPose || !holding && !targets.isPoseCompatible(orientation as HeadPose, targets.activeTargets(), hasTarget)) {
                    null
                } else {
                    val list = targets.activeTargets()
                    val kinds = targets.activeTargets()
                    // The tolerance is 3 unless every active target is a bite target. In that case
                    // it is 8 with a closed bite, 5 while a target is selected, and otherwise 3.
                    // An empty list counts as all-tilt and gets 3.
                    val tolerance = when {
                        kinds.all { it is TiltTarget } || kinds.all { it is TurnTarget } || !kinds.all { it is BiteTarget } -> 3.0f
                        bite is BiteClosed -> 8.0f
                        hasTarget -> 5.0f
                        else -> 3.0f
                    }
                    val pose = orientation as HeadPose
                    // Turn-only lists compare against pitch and every other list against yaw. The
                    // nearest angle within tolerance wins, and ties go to the earlier target: with
                    // targets at 10 and 14 and reference 12, the one at 10 is chosen.
                    val reference = if (list.isNotEmpty() && list.all { it is TurnTarget }) pose.pitch else pose.yaw
                    list.asSequence()
                        .filter { abs(it.angle - reference) <= tolerance }
                        .minByOrNull { abs(it.angle - reference) }
                }
            val biteAim = guide.biteAim
            run selection@{
                // With no candidate, the selection is cleared, then the edge assistant and bite
                // aiming get their turn.
                if (candidate == null) {
                    guide.select(null)
                    run edge@{
                        if (guide.biteAimMode || guide.occlusionMode) return@edge
                        val all = targets.allTargets
                        val active = targets.activeTargets()
                        val edgeAssistant = guide.edgeAssistant
                        if (!edgeAssistant.enabled) {
                            edgeAssistant.reset()
                            return@edge
                        }
                        // `max(1, 2)` is 2, so the assistant needs at least three targets.
                        if (all.size <= max(1, 2)) return@edge
                        val pose = orientation as? HeadPose ?: return@edge
                        // Compatibility is checked against all targets with `hasTarget` false,
                        // using the assistant's own targets object.
                        if (!edgeAssistant.targets.isPoseCompatible(pose, all, false)) {
                            edgeAssistant.reset()
                            return@edge
                        }
                        val allTurn = active.all { it is TurnTarget }
                        val allTilt = active.all { it is TiltTarget }
                        // The active targets must be all turn (measured by yaw) or all tilt
                        // (measured by pitch); bite-only or mixed sets leave without resetting.
                        if (active.isEmpty() || active.all { it is BiteTarget }) return@edge
                        val edgeAngle = when {
                            allTurn -> pose.yaw
                            allTilt -> pose.pitch
                            else -> return@edge
                        }
                        // Targets ahead of the current angle are sorted by absolute angle. The
                        // edge is the one at index `count`: the third for tilt, the second for
                        // turn. For tilt targets ranked at 5, 10 and 15, the edge is 15 and the
                        // first two are the candidates.
                        val ranked = all.asSequence()
                            .filter { edgeAssistant.isAhead(it, edgeAngle) }
                            .sortedWith(compareBy<ScanTarget> { abs(it.angle) })
                            .toList()
                        val count = if (allTilt) 2 else 1
                        val edge = ranked.getOrNull(count) ?: return@edge
                        // The edge target must be in state 3, otherwise the assistant resets.
                        if (edge.state != 3) {
                            edgeAssistant.reset()
                            return@edge
                        }
                        val reach = when (edge) {
                            is BiteTarget -> abs(edge.limit)
                            is TiltTarget -> abs(edge.limit)
                            is TurnTarget -> abs(edge.angle)
                        }
                        // The pose must come within 3 of the edge's reach. With reach 20, an angle
                        // of 16 resets (17 > 16), while 18 continues.
                        if (reach - 3.0f > abs(edgeAngle)) {
                            edgeAssistant.reset()
                            return@edge
                        }
                        // Upcoming targets are the ones ranked before the edge that are not yet
                        // active and lie on the same side as the current angle.
                        val upcoming = ranked.subList(0, count).asSequence()
                            .filter { it !in active }
                            .filter { sign(it.angle) == sign(edgeAngle) }
                            .toList()
                        if (upcoming.isEmpty()) {
                            edgeAssistant.reset()
                            return@edge
                        }
                        val now = System.currentTimeMillis()
                        val startedAt = edgeAssistant.startedAt
                        // The first qualifying state records the side and start time. Later states
                        // continue only while the edge stays on that side; a side change resets.
                        if (startedAt == null) {
                            edgeAssistant.side = EdgeAssistant.sideOf(edge.angle)
                            edgeAssistant.startedAt = now
                        } else if (edgeAssistant.side == EdgeAssistant.sideOf(edge.angle)) {
                            val assistantOwner = edgeAssistant.owner
                            // Within the show delay the upcoming targets are only announced; after it their hints are animated.
                            if (startedAt + edgeAssistant.showDelay >= now) {
                                // Before `prepareDelay` nothing happens. Between it and
                                // `showDelay`, every state announces each upcoming target with 4
                                // and plays the prepare sound.
                                if (startedAt + edgeAssistant.prepareDelay <= now) {
                                    val ownerGuide = assistantOwner.guide
                                    for (target in upcoming) {
                                        ownerGuide.announce(target, 4)
                                    }
                                    ownerGuide.sounds.play(ScanEvent.PrepareEdgeAssistant)
                                }
                            } else {
                                // Each hint is drawn at the target's angle on x and the current
                                // angle on y, both scaled by one factor. Turn and rotate targets
                                // use the horizontal factor and others the vertical. The hint slot
                                // comes from the target's id.
                                for (target in upcoming) {
                                    val ownerGuide = assistantOwner.guide
                                    val index = ownerGuide.targets.indexOf(target.id)
                                    val onShown = { ownerGuide.onEdgeHintShown(target, edgeAngle) }
                                    val ownerAnimator = ownerGuide.animator
                                    val targetAngle = target.angle
                                    val turnLike = target is TurnTarget || target is RotateTarget
                                    val factors = ownerAnimator.scale.factorsFor(turnLike)
                                    val x = targetAngle * if (turnLike) factors.horizontal else factors.vertical
                                    val y = (if (turnLike) factors.horizontal else factors.vertical) * edgeAngle
                                    ownerAnimator.view.animateHint(index, x, y, onShown)
                                }
                                // A single hint resets the assistant after drawing. With two
                                // upcoming targets it keeps running, and the hints are drawn again
                                // on later states.
                                if (upcoming.size <= 1) {
                                    edgeAssistant.reset()
                                }
                            }
                        } else {
                            edgeAssistant.reset()
                        }
                    }
                    // Bite aiming outside a selection: when aligned, the hint stops, the
                    // instruction field is set to ClearInstruction directly without passing
                    // through `onScanInstruction`, and a sound plays. Otherwise `onMiss` runs.
                    if (!targets.isComplete() && guide.biteAimMode) {
                        val aligned = biteAim.isAligned(keyState)
                        val callbacks = biteAim.callbacks
                        if (aligned) {
                            val aimGuide = callbacks.guide
                            aimGuide.stopHint()
                            (aimGuide.presenterHolder.value as ScanPresenter).instructions.current = ClearInstruction
                        } else {
                            callbacks.onMiss()
                        }
                        if (aligned) {
                            sounds.play(ScanEvent.BiteAimTarget)
                        }
                    }
                } else {
                    val selected: ScanTarget = candidate
                    run generic@{
                        // Bite targets take this path, and unless the miss limit is hit they are
                        // selected here and skip the generic checks.
                        if (candidate is BiteTarget) {
                            val lenient = !guide.strictBite
                            val callbacks = biteAim.callbacks
                            // A bite target is confirmed once the jaw was seen open and then closed.
                            run arming@{
                                // While unarmed, alignment decides arming and `onMiss` runs either
                                // way. The target is still selected below on this state.
                                if (!biteAim.armed) {
                                    biteAim.armed = biteAim.isAligned(keyState)
                                    callbacks.onMiss()
                                } else {
                                    val aimGuide = callbacks.guide
                                    aimGuide.stopHint()
                                    (aimGuide.presenterHolder.value as ScanPresenter).instructions.current = ClearInstruction
                                    val phase = keyState.phase
                                    // Once armed, the first state seen with phase Open marks the
                                    // open part of the open-then-closed sequence.
                                    if (!biteAim.sawOpen) {
                                        callbacks.onAim()
                                        biteAim.sawOpen = phase == BitePhase.Open
                                    } else {
                                        when (phase) {
                                            BitePhase.Open -> biteAim.misses = 0
                                            // A closed phase after an open one re-arms by
                                            // alignment, clears the open flag and misses, and
                                            // jumps straight to selection.
                                            BitePhase.Closed -> {
                                                biteAim.armed = biteAim.isAligned(keyState)
                                                biteAim.sawOpen = false
                                                biteAim.misses = 0
                                                return@arming
                                            }
                                            else -> {}
                                        }
                                        // Leniency applies only when strict bite is off and the
                                        // bite is not closed; otherwise a miss is counted.
                                        if (lenient && bite != BiteClosed) {
                                            callbacks.onAim()
                                        } else {
                                            val retryGuide = callbacks.guide
                                            retryGuide.stopHint()
                                            (retryGuide.presenterHolder.value as ScanPresenter).instructions.current = ClearInstruction
                                            // The old miss value is compared, so misses 0, 1 and 2
                                            // still select. At 3 the path leaves to the generic
                                            // checks below with misses now 4.
                                            if (biteAim.misses++ >= 3) {
                                                return@generic
                                            }
                                        }
                                    }
                                }
                            }
                            // Selection starts the hold and shows the target at its angle scaled
                            // as for hints, then refreshes the host and skips the generic path.
                            guide.select(selected)
                            hold.start()
                            val angle = selected.angle
                            val turnLike = selected is TurnTarget || selected is RotateTarget
                            val factors = scale.factorsFor(turnLike)
                            view.showTarget(selected.scaled(angle * if (turnLike) factors.horizontal else factors.vertical))
                            guide.host.refresh(true)
                            return@selection
                        }
                    }
                    // The generic path runs only when no guidance mode is set or when the state's
                    // guidance mode matches the guide's mode.
                    if (guide.mode == 0 || keyState.guidanceMode() == guide.mode) {
                        // Mode 1 needs an aperture. While held, any opening of at least 0.25
                        // passes; otherwise it must lie in [0.25, 0.45], so 0.5 keeps a held
                        // target but cannot select a new one.
                        if (guide.mode == 1) {
                            if (aperture == null) {
                                guide.select(null)
                                return@selection
                            }
                            val held = hold.isHeld()
                            val opening = aperture.value
                            if (if (held) !(opening >= 0.25f) else !(opening >= 0.25f) || !(opening <= 0.45f)) {
                                guide.select(null)
                                return@selection
                            }
                        }
                        val detectedAligner = keyState.aligner
                        val expectedAligner = guide.expectedAligner
                        // The aligner check applies only when both the detected and the expected
                        // aligner are known.
                        if (detectedAligner != null && expectedAligner != null && detectedAligner != expectedAligner) {
                            guide.select(null)
                        } else {
                            val mode = guide.mode
                            // Modes 2 and 3 need a Good occlusion status before a hold has
                            // started; once held, the check is skipped.
                            if ((mode == 2 || mode == 3) && !hold.isHeld()) {
                                if (guide.occlusionChecker.check(keyState) != OcclusionStatus.Good) {
                                    guide.select(null)
                                    return@selection
                                }
                            }
                            val current = guide.currentTarget
                            // Seeing the selected target again launches confirmation with this key
                            // state unless its state is 2 or a previous confirmation job is still
                            // running. Any other candidate becomes the new selection.
                            if (current != null && candidate.id == current.id) {
                                if (candidate.state != 2) {
                                    val job = guide.holdJob
                                    if (job == null || job.isCompleted) {
                                        guide.holdJob = androidx.lifecycle.u0_2.i(guide.scopeOwner).launch {
                                            guide.confirmTarget(keyState, candidate)
                                        }
                                    }
                                }
                            } else {
                                guide.select(candidate)
                            }
                        }
                    } else {
                        guide.select(null)
                    }
                }
            }
        }
        val scanTimer = presenter.scanTimer
        // The scan timer starts on the first non-null state in either branch and is never
        // restarted here.
        if (scanTimer.startedAt == null) {
            scanTimer.startedAt = System.currentTimeMillis()
        }
        presenter.instructions.update(keyState.frame)
        // The tutorial check runs only while the pending step is the current step. Occlusal up and
        // down steps measure yaw, others pitch.
        if (presenter.pendingStep == presenter.tutorialStep) {
            val step = presenter.tutorialStep
            val progress = if (step !is OcclusalUpStep && step !is OcclusalDownStep) {
                (keyState.orientation as? HeadPose)?.pitch
            } else {
                (keyState.orientation as? HeadPose)?.yaw
            }
            val threshold = presenter.stepThreshold.value
            if (threshold != null && progress != null) {
                // Progress must match the threshold's sign and reach its magnitude: a threshold of
                // -15 passes at pitch -18 but not at 18. Clearing `pendingStep` stops later
                // checks.
                if (sign(progress) == sign(threshold) && abs(progress) >= abs(threshold)) {
                    presenter.pendingStep = null
                    val animation = presenter.stepAnimation
                    // The step animation's jobs are cancelled and dropped only once, guarded by
                    // `finished`.
                    if (!animation.finished) {
                        val jobs = animation.jobs
                        for (job in jobs) {
                            job.cancel()
                        }
                        jobs.clear()
                        animation.finished = true
                    }
                }
            }
        }
    }

    /**
     * The instruction is stored before dispatch, and any instruction other than ClearInstruction
     * stops and clears the occlusion hold timer. At most one branch below runs per instruction.
     */
    private fun onScanInstruction(instruction: ScanInstruction) {
        val presenter = owner
        presenter.instructions.current = instruction
        if (instruction !is ClearInstruction) {
            val timer = presenter.guide.occlusionTimer
            timer.enabled = false
            timer.target = null
            timer.startedAt = null
        }
        val navigator = presenter.navigator
        if (instruction is ShowAlignerInstruction) {
            val aligner = instruction.aligner
            navigator.navigate(navigator.currentScreen()) { AlignerInfoFragment.newInstance(aligner) }
        } else if (instruction is ShowApertureInstruction) {
            val mode = instruction.mode
            // Guidance is applied first. Mode ordinals 3 and 4 open the aperture screen, and all
            // others go back.
            presenter.guide.applyGuidance(mode)
            val ordinal = mode.ordinal
            if (ordinal != 3 && ordinal != 4) {
                navigator.back()
            } else {
                navigator.navigate(navigator.currentScreen()) { ApertureFragment.newInstance(mode) }
            }
        } else if (instruction == HiddenTeethWarning) {
            val guide = presenter.guide
            // The hidden-teeth sound follows the tutorial step: the up variant only on
            // OcclusalUpStep, the down variant otherwise.
            val upper = presenter.tutorialStep is OcclusalUpStep
            if (instruction == HiddenTeethWarning) {
                val event = if (upper) ScanEvent.WarningHiddenTeethUp else ScanEvent.WarningHiddenTeethDown
                guide.sounds.play(event)
            }
        } else if (instruction is PauseScanInstruction) {
            val showShortDialog = instruction.showShortDialog
            // The scan is paused before any sound or dialog. The aligner sound is skipped when the
            // aligner screen is already showing.
            presenter.pauseScan()
            val aligner = instruction.aligner
            if (aligner != null) {
                val fragment = navigator.currentFragment()
                if (fragment !is AlignerFragment) {
                    presenter.guide.sounds.play(ScanEvent.PauseScanAligner)
                }
            }
            if (showShortDialog) {
                navigator.showDialog(AlignerPauseDialog(presenter.scan.settings.compact))
            } else {
                val step = presenter.tutorialStep
                // Resume and restart are both offered except on the review and intro steps.
                val canResume = step !is ReviewStep && step !is IntroStep
                val stepAgain = presenter.tutorialStep
                val canRestart = stepAgain !is ReviewStep && stepAgain !is IntroStep
                val session = presenter.session
                val compact = presenter.scan.settings.compact
                navigator.showDialog(PauseScanDialog(aligner, canResume, session, canRestart, compact))
            }
        } else if (instruction == ShowTutorialInstruction) {
            val step = presenter.tutorialStep as? PositionStep
            if (step != null) {
                // Only position steps pause the scan, and the pause happens before mapping, so
                // ReviewStep pauses without opening a page. TiltStep reuses BitePage.
                presenter.pauseScan()
                val page = when (step) {
                    BiteStep -> BitePage
                    CloseStep -> ClosePage
                    OpenStep -> OpenPage
                    OcclusalDownStep -> OcclusalDownPage
                    OcclusalUpStep -> OcclusalUpPage
                    TiltStep -> BitePage
                    is ReviewStep -> null
                }
                if (page != null) {
                    navigator.navigate(navigator.currentScreen()) { TutorialFragment.newInstance(page) }
                }
            }
        } else if (instruction == ClearInstruction) {
            // The guide is finished either way; the review step then opens the summary, and any
            // other step goes back.
            if (presenter.tutorialStep is ReviewStep) {
                presenter.guide.finish()
                navigator.navigate(navigator.currentScreen()) { ScanSummaryFragment() }
            } else {
                presenter.guide.finish()
                navigator.back()
            }
        } else if (instruction == MouthInTubeInstruction) {
            val guide = presenter.guide
            // Turning the intro off stops `onScanState` from scheduling it again.
            guide.introEnabled = false
            guide.sounds.play(ScanEvent.MouthInTube)
            navigator.navigate(navigator.currentScreen()) { MouthInTubeFragment() }
        } else if (instruction == PairingTubeInstruction) {
            val guide = presenter.guide
            // As with the mouth-in-tube screen, the intro is turned off before the sound plays and
            // the pairing screen opens.
            guide.introEnabled = false
            guide.sounds.play(ScanEvent.PairingTube)
            navigator.navigate(navigator.currentScreen()) { PairingTubeFragment() }
        }
    }
}
