package app.monitor.tracking;




/**
 * Becomes expired once {@link #IDLE_TIMEOUT_MS} milliseconds have passed
 * since {@link #lastActivityTime}.
 */
public final class IdleMonitor {
    public final OwnerRef timerHost;
    public Long lastActivityTime;
    public boolean expired;
    /**
     * 10 s expressed in milliseconds, i.e. 10000.
     */
    public static final long IDLE_TIMEOUT_MS = java.util.concurrent.TimeUnit.SECONDS.toMillis(10);

    public IdleMonitor(OwnerRef callbackDispatcher) {
        this.timerHost = callbackDispatcher;
    }

    /**
     * Returns `true` if the monitor is (or becomes) expired.
     */
    public final boolean isExpired() {
        // Expiry latches, so scan step 3 is applied at most once.
        if (this.expired) {
            return true;
        }
        Long l = this.lastActivityTime;
        // With no activity time recorded, the monitor never expires.
        if (l != null) {
            // Example: last activity at 1000 ms expires at 11000 ms or later.
            boolean timedOut = l + IDLE_TIMEOUT_MS <= System.currentTimeMillis();
            if (timedOut) {
                this.timerHost.owner.scope.applyScanStep(3);
            }
            this.expired = timedOut;
            return timedOut;
        }
        return false;
    }
}
