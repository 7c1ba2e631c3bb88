package app.util3;

/**
 * Small checks and conversions shared by value classes.
 */
public final class Checks {
    private Checks() {
    }

    /**
     * A percentage as shown to a reader, e.g. 42 gives "42%".
     */
    public static String percentToString(int percent) {
        return percent + "%";
    }
}
