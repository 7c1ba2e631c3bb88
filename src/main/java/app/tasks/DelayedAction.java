/*
 * Posts a runnable after a delay on one main-looper Handler that every instance shares, and
 * records when each schedule was made. scheduleAfter always cancels first, so a new schedule
 * replaces the pending post of the same runnable instead of adding to it. cancel also resets the
 * recorded time to 0. Subclasses supply fire.
 */
package app.tasks;

import android.os.Handler;

import common.Checks;

public abstract class DelayedAction {
    public final Host host;
    public volatile long scheduledAtMillis;
    public final io.sentry.android.core.L_2 postedRunnable;
    public static volatile handlers.MainHandler mainHandler;

    public DelayedAction(Host delayedActionHost) {
        Checks.checkNotNull(delayedActionHost);
        this.host = delayedActionHost;
        this.postedRunnable = new io.sentry.android.core.L_2(this, 1, delayedActionHost);
    }

    public abstract void fire();

    public final void cancel() {
        scheduledAtMillis = 0L;
        getHandler().removeCallbacks(postedRunnable);
    }

    public final void scheduleAfter(long delayMillis) {
        cancel();
        // A negative delay acts as a cancel only: the earlier post is removed, nothing new is
        // posted, and scheduledAtMillis stays 0.
        if (delayMillis >= 0L) {
            this.host.getClock().getClass();
            // This stores the time of scheduling, not the due time. For example, a delay of 5000
            // at time T stores T.
            scheduledAtMillis = System.currentTimeMillis();
            if (!getHandler().postDelayed(this.postedRunnable, delayMillis)) {
                this.host.getLogger().warnLog.infoWithArg("Failed to schedule delayed post. time", delayMillis);
            }
        }
    }

    // Shared handler on the main looper, created on first use.
    public final Handler getHandler() {
        // Double-checked locking on the volatile field: after the first creation, callers return
        // here without taking the class lock.
        if (mainHandler != null) {
            return mainHandler;
        }
        handlers.MainHandler handler;
        synchronized (DelayedAction.class) {
            if (mainHandler == null) {
                mainHandler = new handlers.MainHandler(host.getContext().getMainLooper(), 2);
            }
            handler = mainHandler;
        }
        return handler;
    }
}
