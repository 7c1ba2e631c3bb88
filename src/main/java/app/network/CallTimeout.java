/*
 * Cancels the owning call when the watchdog timeout fires.
 */
package app.network;

import app.io.WatchdogTimeout;

public final class CallTimeout extends WatchdogTimeout {

    public final RealCall call;

    public CallTimeout(final RealCall call) {
        this.call = call;
    }

    @Override
    public void timedOut() {
        call.cancel();
    }
}
