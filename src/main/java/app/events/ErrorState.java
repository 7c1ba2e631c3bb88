/*
 * Event wrapping a SearchError and comparing it by enum identity.
 */
package app.events;

public final class ErrorState extends BaseEvent {
    public final SearchError error;

    public ErrorState(SearchError error) {
        this.error = error;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof ErrorState)) {
            return false;
        }

        var other = (ErrorState) obj;

        return this.error == other.error;
    }

    @Override
    public final int hashCode() {
        // A null error throws NullPointerException here and in toString, although equals accepts a
        // null error.
        return this.error.hashCode();
    }

    @Override
    public final String toString() {
        // Uses the enum constant's declared name, such as NoPatient.
        return super.toString() + "(error = [" + this.error.name() + "])";
    }
}
