/*
 * Holds an error flag over a base whose enabled flag is fixed at false. equals, hashCode and
 * toString read only error, so two instances match exactly when their error flags match.
 */
package agenda.item;

import app.util3.CommonUtils;

public final class NextState extends ErrorBaseState {
    public final boolean error;

    public NextState(boolean error) {
        super(false);
        this.error = error;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NextState)) {
            return false;
        }
        return error == ((NextState) obj).error;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(error);
    }

    @Override
    public final String toString() {
        return CommonUtils.appendBoolAndString(")", new StringBuilder("Next(error="), error);
    }
}
