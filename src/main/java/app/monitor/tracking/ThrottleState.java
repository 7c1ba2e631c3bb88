package app.monitor.tracking;

import app.dental.HorizontalBite;

import app.dispatch6.TimeConverter;

import time.DurationUtil;
import time.TimeUnit2;

/**
 * Throttle timing state. TIMEOUT is one whole second, and resetTracking sets pending again.
 */
public final class ThrottleState {
    public static final long TIMEOUT;
    public Long lastTime;
    public boolean pending;
    public HorizontalBite lastAligner;
    public final OwnerRef owner;

    static {
        int durationInit = DurationUtil.INITIALIZED;
        TIMEOUT = TimeConverter.wholeDuration(1, TimeUnit2.SECONDS);
    }

    public ThrottleState(OwnerRef owner) {
        this.owner = owner;
    }
}
