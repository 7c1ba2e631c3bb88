/*
 * Coordinates aligner tracking on a scan screen. The constructor builds helpers that reach back to
 * this controller through OwnerRef, ControllerRef and StateTransitionHandler. Movement steps, mode
 * changes and aligner selection are routed to the planner's TrackerView and to tutorial cues.
 * onMovement uses the step, the idle monitor and the occlusion timer to either show the step or
 * reset tracking. A real state change made through setAlignerState re-sorts and resubmits the
 * targets, and setAligner publishes whether an aligner is chosen to the state store's UI flow.
 */
package app.monitor.tracking;

import android.content.Context;

import app.scan5.ScanAssistHolder;

import app.util.NavigationHelper;

import java.util.Objects;

import app.collect.MediaHolder;

import kotlin.collections.CollectionsKt;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.dental.Alignable;
import app.dental.BiteItem;
import app.dental.GateSide;
import app.dental.Positioned;
import app.dental.Tooth;

import vision.detection.DetectionConfig;

import app.scan.ui3.IntHasher;

import resources.cache.UnreachableBranchException;

import vision.detection.DetectionConfig;

import geometry.Vector3;

import lazy.LazyValue;

import app.logging.ClinicLogger;
import app.logging.DefaultConfig;

import motion.StepTimer;

import offsets.OffsetProvider;

import java.util.List;

import app.scan.ScanMode;

import state.ScanStateStore;

import java.util.ArrayList;

import app.stream.TutorialController;
import app.stream.WrapperHolder;

import app.viewmodel.SortComparator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class AlignerController {
    public final MediaHolder alignerList;
    public Positioned aligner;
    public boolean aligning;
    public final ScanAssistHolder scope;
    public boolean calibrated;
    public final ClinicLogger clock;
    public int movementCount;
    public boolean finished;
    /**
     * Starts true and is set true again by resetTracking. onMovement sets it to true for opening
     * steps, and onStateChange clears it. While it is true, onMovement plays cues only if
     * targetsVisible is set.
     */
    public boolean firstRun;
    public boolean hasTargets;
    public final StepTimer timer;
    public final IdleMonitor movementTimer;
    public final OcclusionTimer sensorTimer;
    public boolean mounted;
    public boolean paused;
    public final TutorialController feedback;
    public Job sensorSession;
    public boolean sensorReady;
    /**
     * showTargets calls toggleTargets when this equals exactly 2. toggleTargets zeros it only on
     * the call that starts the planner.
     */
    public int stepCount;
    public final FragmentContainer planner;
    public final ShutterStepHandler renderer;
    public ScanMode motionState;
    public List targets;
    public boolean trackingEnabled;
    public boolean targetsVisible;
    public final OwnerRef throttle;
    public final ThrottleState throttleState;
    public final androidx.lifecycle.Lifecycle lifecycle;
    public final ScanStateStore stateStore;
    public final LazyValue filter;
    public final MovementFilter watchdog;

    public AlignerController(Context context, ScanStateStore stateStore, NavigationHelper scanBinding, TrackerView trackerView, androidx.lifecycle.Lifecycle lifecycle, ScanAssistHolder scope) {
        DefaultConfig defaultConfig = DefaultConfig.INSTANCE;
        this.stateStore = stateStore;
        this.lifecycle = lifecycle;
        this.scope = scope;
        this.clock = defaultConfig;
        OwnerRef ownerRef = new OwnerRef(this);
        WrapperHolder wrapper = new WrapperHolder(1, this);
        StateTransitionHandler stateHandler = new StateTransitionHandler(this);
        ControllerRef controllerRef = new ControllerRef(this);
        OwnerRef ownerRef2 = new OwnerRef(this);
        StateTransitionHandler stateHandler2 = new StateTransitionHandler(this);
        this.throttle = new OwnerRef(this);
        this.planner = new FragmentContainer(controllerRef, trackerView);
        this.renderer = new ShutterStepHandler(wrapper, scanBinding);
        this.feedback = new TutorialController(context, lifecycle);
        this.alignerList = new MediaHolder(23);
        this.timer = new StepTimer(stateHandler);
        // The watchdog gets the same MediaHolder as alignerList, so both work on one collection of
        // aligners.
        this.watchdog = new MovementFilter(ownerRef2, alignerList);
        this.throttleState = new ThrottleState(ownerRef);
        UnitOrNewFactory factory = UnitOrNewFactory.FACTORY_INSTANCE;
        this.filter = new LazyValue(factory);
        // The idle monitor uses the throttle reference, while throttleState and the watchdog each
        // get their own OwnerRef. All three resolve to this controller.
        this.movementTimer = new IdleMonitor(throttle);
        this.sensorTimer = new OcclusionTimer(stateHandler2);
        this.targets = EmptyList.INSTANCE;
        this.firstRun = true;
    }

    /**
     * Only a real state change updates the list and re-sorts the targets, so repeating the current
     * state does nothing. aligner must be non-null, since getState is called on it.
     */
    public static final void setAlignerState(AlignerController controller, Positioned aligner, int state) {
        MediaHolder alignerList = controller.alignerList;
        alignerList.getClass();
        Objects.toString(aligner);
        ((ClinicLogger) alignerList.first).getClass();
        if (aligner.getState() != state) {
            alignerList.updateItemState(aligner, state, null);
            controller.sortTargets();
        }
    }

    /**
     * Acts only while the planner has not started: it runs the targets-shown query, marks the
     * planner started, and sets the loading indicator from the planner's visibility. It then zeros
     * stepCount. Once the planner has started, later calls do nothing.
     */
    public final void toggleTargets() {
        FragmentContainer planner = this.planner;
        boolean toggledTargets = !planner.started;
        if (toggledTargets) {
            TargetsShownAction query = new TargetsShownAction(planner);
            TrackerView view = (TrackerView) planner.view;
            view.runQuery(query);
            planner.started = true;
            if (planner.visible) {
                view.showLoading();
            } else {
                view.hideLoading();
            }
        }
        if (toggledTargets) {
            stepCount = 0;
        }
    }

    /**
     * Resets the view mode to GateSide.None and marks the planner visible. Because visible is now
     * true, the indicator shows loading once the planner has started and stays hidden before that.
     */
    public final void showTargets() {
        GateSide mode = GateSide.None;
        FragmentContainer planner = this.planner;
        ((TrackerView) planner.view).setMode(mode);
        planner.visible = true;
        boolean showTargets = planner.started;
        TrackerView trackerView = (TrackerView) planner.view;
        if (showTargets) {
            trackerView.showLoading();
        } else {
            trackerView.hideLoading();
        }
        if (stepCount == 2) {
            toggleTargets();
        }
    }

    /**
     * Returns tracking to its start: it re-arms the watchdog, marks the throttle pending, clears
     * the idle start time and sets firstRun. It then shows the targets, cancels any pending
     * delayed tutorial job and clears the queued mouth and aligner events.
     */
    public final void resetTracking() {
        this.watchdog.active = true;
        this.throttleState.pending = true;
        this.movementTimer.lastActivityTime = null;
        this.firstRun = true;
        this.showTargets();
        TutorialController feedback = this.feedback;
        Job secondaryJob = (Job) feedback.delayJob;
        if (secondaryJob != null) {
            secondaryJob.cancel(null);
        }
        feedback.clearEvents((List) feedback.mouthAndAlignerEvents);
    }

    public final void onMovement(int step) {
        boolean openingStep;
        // Step ordinals 0 to 2 are opening steps and 3 to 5 are the rest. Any other ordinal
        // throws.
        switch (IntHasher.ordinal(step)) {
            case 0: case 1: case 2: {
                openingStep = true;
                break;
            }
            case 3: case 4: case 5: {
                openingStep = false;
                break;
            }
            default: {
                throw new UnreachableBranchException(false);
            }
        }
        firstRun = openingStep;
        IdleMonitor movementTimer = this.movementTimer;
        // Only the raw step value 1 starts the idle clock, and only if it is not already set. This
        // keeps the time of the first such step until resetTracking clears it.
        if (step == 1) {
            if (movementTimer.lastActivityTime == null) {
                movementTimer.lastActivityTime = System.currentTimeMillis();
            }
        } else {
            movementTimer.getClass();
        }
        // Because && short-circuits, checkRelease is called only when tracking is enabled. The
        // step must also be 3 for this to count as a sensor release.
        boolean sensorActive = trackingEnabled && sensorTimer.checkRelease() && step == 3;
        boolean timedOut = movementTimer.isExpired();
        MovementFilter watchdog = this.watchdog;
        // When the idle monitor has not expired and no sensor release happened, the step is shown
        // and the watchdog is paused. Otherwise the watchdog is re-armed and everything resets.
        if (!timedOut && !sensorActive) {
            this.planner.showStep(step);
            // Cues always play for non-opening steps. For opening steps they play only when
            // targets are visible.
            if (!firstRun || targetsVisible) {
                TutorialController feedback = this.feedback;
                switch (IntHasher.ordinal(step)) {
                    case 0: {
                        TutorialController.playEvent(feedback, ScanEvent.CloseMore);
                        break;
                    }
                    case 1: {
                        TutorialController.playEvent(feedback, ScanEvent.OpenMore);
                        break;
                    }
                    case 2: {
                        TutorialController.playEvent(feedback, ScanEvent.OpenLess);
                        break;
                    }
                    case 3: {
                        TutorialController.playEvent(feedback, ScanEvent.OcclusalMouthUp);
                        break;
                    }
                    case 4: {
                        TutorialController.playEvent(feedback, ScanEvent.OcclusalMouthDown);
                        break;
                    }
                    case 5: {
                        TutorialController.playEvent(feedback, ScanEvent.OpenMoreOcclusal);
                        break;
                    }
                }
            }
            watchdog.active = false;
        } else {
            watchdog.active = true;
            resetTracking();
        }
    }

    /**
     * Ordinal 0 plays the cue to put the aligner in and ordinal 1 the cue to remove it. Other
     * modes play nothing but still clear firstRun.
     */
    public final void onStateChange(ScanMode status) {
        this.firstRun = false;
        TutorialController feedback = this.feedback;
        switch (status.ordinal()) {
            case 0: {
                TutorialController.playEvent(feedback, ScanEvent.PutAligner);
                break;
            }
            case 1: {
                TutorialController.playEvent(feedback, ScanEvent.RemoveAligner);
                break;
            }
        }
    }

    // Orders aligners as negative positions, then positive ones, then the one at zero,
    // and hands them to the view scaled by the offset for their type.
    public final void sortTargets() {
        ArrayList list = (ArrayList) this.alignerList.second;
        FragmentContainer planner = this.planner;
        planner.getClass();
        Objects.toString(list);
        ((ClinicLogger) planner.logger).getClass();
        // Only the first aligner at exactly zero is kept, so a second one at zero is left out. A
        // NaN position fails all three tests, so that aligner is also left out.
        List targetList = CollectionsKt.createListBuilder();
        ArrayList negative = new ArrayList<>();
        for (Object element : list) {
            if (((Positioned) element).position() < 0.0F) {
                negative.add(element);
            }
        }
        List sortedNegative = CollectionsKt.sortedWith(negative, new SortComparator(11));
        ArrayList positive = new ArrayList<>();
        for (Object element : list) {
            if (((Positioned) element).position() > 0.0F) {
                positive.add(element);
            }
        }
        List sortedPositive = CollectionsKt.sortedWith(positive, new SortComparator(12));
        // Walks the list for the first position equal to 0.0. If the iterator runs out first, zero
        // is set to null and nothing is appended for it.
        Iterator it = list.iterator();
        Object zero;
        do {
            if (!it.hasNext()) {
                zero = null;
                break;
            }
            zero = it.next();
        } while (((Positioned) zero).position() != 0.0F);
        Positioned zeroAligner = (Positioned) zero;
        FragmentContainer.appendAll(targetList, sortedNegative);
        FragmentContainer.appendAll(targetList, sortedPositive);
        if (zeroAligner != null) {
            targetList.add(zeroAligner);
        }
        // The grouped list is sorted again with a third comparator. sortedWith is stable, so
        // targets that comparator treats as equal keep their grouped order.
        Iterable sortedList = (Iterable) CollectionsKt.sortedWith(CollectionsKt.build(targetList), new SortComparator(10));
        ArrayList placements = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(sortedList, 10));
        for (Alignable target : (Iterable<Alignable>) sortedList) {
            float angulation = target.angulation();
            boolean biteOrTooth;
            // Bite items and teeth scale their angulation by the offset's x, and every other
            // target by its y. For example, angulation 10 with y 0.5 is placed at 5.
            if (!(target instanceof BiteItem) && !(target instanceof Tooth)) {
                biteOrTooth = false;
            } else {
                biteOrTooth = true;
            }
            ((OffsetProvider) planner.offsetProvider).getClass();
            Vector3 offset = OffsetProvider.offsetFor(biteOrTooth);
            placements.add(target.withAngulation(angulation * (biteOrTooth ? offset.x : offset.y)));
        }
        TargetsPlacedAction dispatcher = new TargetsPlacedAction((ControllerRef) planner.controllerRef);
        ((TrackerView) planner.view).submitTargets(placements, dispatcher);
    }

    /**
     * Stores the aligner and writes into the UI state, through a DetectionConfig copy, whether one
     * is set. Observers of uiState then see the aligner appear or disappear.
     */
    public final void setAligner(Positioned aligner) {
        this.aligner = aligner;
        ScanStateStore stateStore = this.stateStore;
        // Clearing the aligner also resets the step timer and the sensor state.
        if (aligner == null) {
            ((TrackerView) this.planner.view).clearTargets();
            StepTimer timer = this.timer;
            timer.running = false;
            timer.expired = false;
            timer.count = 0;
            // Clearing also resets the occlusion check and stops tracking in the store before the
            // UI flag is written below.
            this.sensorTimer.checkOcclusion();
            stateStore.setTracking(false);
        }
        boolean hasAligner = aligner != null;
        MutableStateFlow uiState = stateStore.uiState;
        uiState.setValue(DetectionConfig.copy((DetectionConfig) uiState.getValue(), false, false, false, hasAligner, false, false, false, null, 247));
    }
}
