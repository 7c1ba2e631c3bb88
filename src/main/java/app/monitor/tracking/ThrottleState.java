/*
 * Keeps throttle bookkeeping for the controller: a pending flag that resetTracking sets, the last
 * time, the last horizontal bite, and a one-second timeout.
 */
package app.monitor.tracking;

import app.dental.HorizontalBite;

import kotlin.time.DurationKt;

import app.time.DurationUtil;
import kotlin.time.DurationUnit;

public final class ThrottleState {
    public static final long TIMEOUT;
    public Long lastTime;
    public boolean pending;
    public HorizontalBite lastAligner;
    public final OwnerRef owner;

    static {
        Object durationInit = kotlin.time.Duration.Companion;
        // TIMEOUT stays a Kotlin Duration value, unlike MovementFilter's thresholds, which are
        // converted to milliseconds.
        TIMEOUT = DurationKt.toDuration(1, DurationUnit.SECONDS);
    }

    public ThrottleState(OwnerRef owner) {
        this.owner = owner;
    }
}
