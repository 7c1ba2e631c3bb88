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

    /**
     * Name of a stored assistance code: 1 Mirror, 2 NoMirror, 3 None.
     */
    public static String assistanceName(int assistance) {
        switch (assistance) {
            case 1:
                return "Mirror";
            case 2:
                return "NoMirror";
            case 3:
                return "None";
            default:
                throw new IllegalArgumentException("Unknown assistance " + assistance);
        }
    }

    /**
     * Inverse of assistanceName.
     */
    public static int parseAssistance(String name) {
        switch (name) {
            case "Mirror":
                return 1;
            case "NoMirror":
                return 2;
            case "None":
                return 3;
            default:
                throw new IllegalArgumentException("No assistance named " + name);
        }
    }
}
