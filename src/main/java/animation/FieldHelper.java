package animation;

/**
 * Folds one more int field into a data class hash: (hash + field) * multiplier.
 */
public final class FieldHelper {
    private FieldHelper() {
    }

    public static int combineHash(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }
}
