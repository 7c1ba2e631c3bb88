/*
 * Authentication event with no fields of its own; its reason is always the shared
 * RetryAction.cancelAction, so every instance reports the same reason.
 */
package app.events;

import app.di.RetryAction;

public final class BackToEnter extends AuthEvent {
    public BackToEnter() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof BackToEnter)) {
            return false;
        }

        // Every instance carries the same fixed reason
        RetryAction reason = RetryAction.cancelAction;

        if (!reason.equals(reason)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // The hash comes from that fixed reason, so it matches for every instance, and toString
        // prints the same text each time.
        return RetryAction.cancelAction.hashCode();
    }

    @Override
    public final String toString() {
        return "BackToEnter(reason=" + RetryAction.cancelAction + ")";
    }
}
