package app.flow2;

import app.model.Patient;
import app.model.PatientWrapper;

import java.util.Comparator;

/**
 * Orders items by a key chosen by mode. Modes 0 to 2 pass extracted names to delegate. The
 * whole-object modes (3 and above) are library code and stand in LibraryComparators.
 */
public final class KeyedComparator implements Comparator {
    public final Comparator delegate;
    public final int mode;

    /**
     * The items must match the mode's expected type, or the cast in compare throws
     * ClassCastException.
     */
    public KeyedComparator(Comparator delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.mode) {
            case 0:
                return this.delegate.compare(((PatientWrapper) a).getPatient().getName(), ((PatientWrapper) b).getPatient().getName());
            case 1:
                return this.delegate.compare(((Patient) a).firstName, ((Patient) b).firstName);
            default:
                return this.delegate.compare(((Patient) a).lastName, ((Patient) b).lastName);
        }
    }
}
