package app.scan.ui3;

/**
 * Hash codes of plain int fields, as a data class computes them.
 */
public final class IntHasher {
    private IntHasher() {
    }

    public static int hash(int value) {
        return Integer.hashCode(value);
    }

    /**
     * The ordinal of an enum value that is kept as its ordinal + 1, 0 standing for null (as the
     * switches over such values read them): 1 gives 0. 0 throws NullPointerException.
     */
    public static int ordinal(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }
}
