/*
 * Event carrying an integer error type; equality compares only that number, and hashing hands the
 * same number to IntHasher, so equal events hash alike.
 */
package agenda.item;

import app.scan.ui3.IntHasher;

public final class EventErrorState extends Event {
    public final int errorType;

    public EventErrorState(int errorType) {
        this.errorType = errorType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventErrorState)) {
            return false;
        }
        return errorType == ((EventErrorState) obj).errorType;
    }

    @Override
    public final int hashCode() {
        return IntHasher.hash(errorType);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EventError(errorType=");
        int i = errorType;
        // Maps 1 to generalNotif, 2 to scans and any other value to the text null, so errorType 2
        // prints EventError(errorType=scans) and errorType 7 prints EventError(errorType=null).
        sb.append(i != 1 ? i != 2 ? "null" : "scans" : "generalNotif");
        sb.append(")");
        return sb.toString();
    }
}
