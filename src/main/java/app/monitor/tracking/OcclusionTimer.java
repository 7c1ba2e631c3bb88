/*
 * Counts time from the first check made while occlusionActive is set. After OCCLUSION_DELAY_MS it
 * pauses the ScanPresenter, stops an Auto capture and, if the controller has finished, plays the
 * occlusion warning. After RELEASE_DELAY_MS it applies scan step 2 or 1 on the controller's scope.
 * checkOcclusion is the periodic entry point and always ends in checkRelease. warned and released
 * latch true and are never cleared by this class, so each action runs at most once.
 */
package app.monitor.tracking;

import app.milestone.TransferEvent;
import app.scan5.ScanPresenter;
import app.stream.TutorialController;


public final class OcclusionTimer {
    public final StateTransitionHandler owner;
    public static final long OCCLUSION_DELAY_MS = java.util.concurrent.TimeUnit.SECONDS.toMillis(10);
    public static final long RELEASE_DELAY_MS = java.util.concurrent.TimeUnit.SECONDS.toMillis(10);
    public boolean occlusionActive;
    public Long startTime;
    public boolean warned;
    public boolean released;

    public OcclusionTimer(StateTransitionHandler stateTransitionHandler) {
        this.owner = stateTransitionHandler;
    }

    /**
     * The time the occlusion started, as the shutter step clears it once a photo is taken
     * (ShutterStepHandler): with no start time the timer starts again on the next occlusion.
     */
    public final Long getTarget() {
        return this.startTime;
    }

    public final void setTarget(Long startTime) {
        this.startTime = startTime;
    }

    public final void checkOcclusion() {
        // The start is recorded only when none is held, so later checks do not push it forward.
        if (this.startTime == null && this.occlusionActive) {
            this.startTime = System.currentTimeMillis();
        }
        if (!this.warned) {
            Long l = this.startTime;
            if (l != null) {
                // Example: with startTime 1000, the warning fires on the first check at or after
                // 11000 ms.
                if (l + OCCLUSION_DELAY_MS <= System.currentTimeMillis()) {
                    AlignerController mouthMonitor = this.owner.owner;
                    ScanPresenter scanPresenter = (ScanPresenter) mouthMonitor.scope.target;
                    scanPresenter.analytics.getClass();
                    scanPresenter.isPaused = true;
                    // A capture is stopped only when the capture data is Auto; any other kind is
                    // left running while isPaused is set.
                    if (scanPresenter.getCaptureData() == TransferEvent.Auto) {
                        scanPresenter.startCapture(false);
                    }

                    if (mouthMonitor.finished) {
                        ScanEvent event = ScanEvent.WarningOcclusalTongue;
                        TutorialController.playEvent(mouthMonitor.feedback, event);
                    }

                    this.warned = true;
                }
            }
        }
        this.checkRelease();
    }

    public final boolean checkRelease() {
        if (this.released) {
            return true;
        }
        Long l = this.startTime;
        if (l != null) {
            // Both delays are 10 s, so the release usually comes in the same checkOcclusion call
            // as the warning.
            boolean reached = l + RELEASE_DELAY_MS <= System.currentTimeMillis();
            if (reached) {
                AlignerController mouthMonitor = this.owner.owner;
                // trackingEnabled wins over sensorReady; if neither is set, released still latches
                // true and no step is ever applied.
                if (mouthMonitor.trackingEnabled) {
                    mouthMonitor.scope.applyScanStep(2);
                } else if (mouthMonitor.sensorReady) {
                    mouthMonitor.scope.applyScanStep(1);
                }
            }
            this.released = reached;
            return reached;
        }
        return false;
    }
}
