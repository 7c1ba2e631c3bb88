/*
 * Immutable value wrapping a single remaining count; equality, hash and text form all come from
 * that one field.
 */
package app.db;

import app.dispatch2.ToStringHelper;

public final class AlignerNotification {

    public final int remaining;

    public AlignerNotification(int remaining) {
        this.remaining = remaining;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AlignerNotification)) {
            return false;
        }
        AlignerNotification that = (AlignerNotification)other;
        return this.remaining == that.remaining;
    }

    public final int hashCode() {
        // Integer.hashCode returns the int itself, so equal counts always share a hash, as equals
        // requires.
        return Integer.hashCode(this.remaining);
    }

    public final String toString() {
        return ToStringHelper.appendWithSuffix(new StringBuilder("DBAlignerNotification(remaining="), this.remaining, ")");
    }
}
