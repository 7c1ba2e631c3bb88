/*
 * Work state for a failed download, flagged when the failure is a maintenance error. equals and
 * hashCode depend only on that flag.
 */
package app.worker.progress;

import app.util3.F_2;

public final class ErrorState extends WorkState {
    /**
     * WorkStateMapper reads this from the output key is_maintenance and uses false when the value
     * is missing or is not a Boolean.
     */
    public final boolean isMaintenanceError;

    public ErrorState(boolean isMaintenanceError) {
        this.isMaintenanceError = isMaintenanceError;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        return this.isMaintenanceError == ((ErrorState) obj).isMaintenanceError;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isMaintenanceError);
    }

    @Override
    public final String toString() {
        return F_2.j(")", new StringBuilder("Error(isMaintenanceError="), this.isMaintenanceError);
    }
}
