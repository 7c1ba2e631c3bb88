package app.flow2;

import java.util.Comparator;

/**
 * The Compose comparators that R8 had merged into KeyedComparator (its one-argument constructor and
 * modes 3 and above), moved out of it unchanged: they run over obfuscated Compose internals.
 */
public final class LibraryComparators implements Comparator {
    public final Comparator delegate;
    public final int mode;

    public LibraryComparators(Comparator delegate) {
        this.mode = 3;
        this.delegate = delegate;
    }

    public LibraryComparators(Comparator delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.mode) {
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
