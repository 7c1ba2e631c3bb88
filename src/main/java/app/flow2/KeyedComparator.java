package app.flow2;

import app.model.Patient;
import app.model.PatientWrapper;

import java.util.Comparator;

/**
 * Orders items by a key chosen by mode. Modes 0 to 2 pass extracted names to delegate. Mode 3 and
 * above compare whole objects, then break ties.
 */
public final class KeyedComparator implements Comparator {
    public final Comparator delegate;
    public final int mode;

    public KeyedComparator(Comparator delegate) {
        this.mode = 3;
        this.delegate = delegate;
    }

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
            case 2:
                return this.delegate.compare(((Patient) a).lastName, ((Patient) b).lastName);
            case 3:
                int primary = this.delegate.compare(a, b);
                // When delegate finds the items equal, c decides the order.
                return primary != 0 ? primary : x1.D_2.a1.compare(((E1.n_2) a).c, ((E1.n_2) b).c);
            default:
                int byPatient = this.delegate.compare(a, b);
                return byPatient != 0 ? byPatient : B8.b_2.a(Integer.valueOf(((E1.n_2) a).g), Integer.valueOf(((E1.n_2) b).g));
        }
    }
}
