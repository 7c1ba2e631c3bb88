/*
 * Holds watchdog state for aligner movement: hold and release thresholds, an active flag the
 * controller switches, and a tracked last time and offset. The controller pauses the watchdog when
 * a step is shown and re-arms it on reset. reset sets each active aligner of the owning controller
 * to state 1, then clears the last time and the offset.
 */
package app.monitor.tracking;

import app.collect.MediaHolder;

import app.dental.Positioned;

import kotlin.time.DurationKt;

import app.time.DurationUtil;
import kotlin.time.DurationUnit;

import java.util.ArrayList;

public final class MovementFilter {
    public static final long THRESHOLD_HIGH;
    public static final long THRESHOLD_LOW;
    public boolean active;
    public final MediaHolder clock;
    public final long holdTime;
    public Long lastTime;
    public float offset;
    public final long releaseTime;
    public final OwnerRef owner;

    static {
        Object durationInit = kotlin.time.Duration.Companion;
        DurationUnit seconds = DurationUnit.SECONDS;
        // Both thresholds are converted to milliseconds once per class load: 3.5 seconds gives
        // 3500 and 1.5 seconds gives 1500.
        THRESHOLD_HIGH = DurationUtil.toMillis(DurationKt.toDuration(3.5, seconds));
        THRESHOLD_LOW = DurationUtil.toMillis(DurationKt.toDuration(1.5, seconds));
    }

    public MovementFilter(OwnerRef owner, MediaHolder clock) {
        this.owner = owner;
        this.clock = clock;
        this.holdTime = THRESHOLD_HIGH;
        this.releaseTime = THRESHOLD_LOW;
        this.active = true;
    }

    // Sign of the value, with zero counted as positive.
    public static float sign(float value) {
        float signum = Math.signum(value);
        Float nonZeroSign = signum;
        if (signum == 0.0F) {
            nonZeroSign = null;
        }
        return nonZeroSign != null ? nonZeroSign.floatValue() : 1.0F;
    }

    public final void reset() {
        AlignerController controller = this.owner.owner;
        controller.clock.getClass();
        // Each setAlignerState call that changes a state re-sorts and resubmits the targets. The
        // view can therefore be redrawn once per changed aligner.
        for (Positioned aligner : (ArrayList<Positioned>) controller.alignerList.filterActiveItems()) {
            AlignerController.setAlignerState(controller, aligner, 1);
        }
        this.lastTime = null;
        this.offset = 0.0F;
    }
}
