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
}
