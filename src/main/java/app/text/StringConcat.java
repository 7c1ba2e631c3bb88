package app.text;

/**
 * Starts a StringBuilder holding the given parts in order, for callers that append more.
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static StringBuilder builder(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
