package app.util3;

/**
 * Helpers that the generated equals, hashCode and toString methods of the state classes call.
 */
public final class F_2 {
    private F_2() {
    }

    /**
     * One step of a data class hash: the flag's hash is added to the running hash, then multiplied.
     */
    public static int c(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /**
     * Appends the flag and the closing text and returns the whole string.
     */
    public static String j(String suffix, StringBuilder builder, boolean value) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
