/*
 * Appends a value and then a suffix to the caller's StringBuilder and returns the builder's full
 * text; the builder is changed in place, so a second call on the same builder adds the tail again.
 */
package app.dispatch2;

/**
 * Finishes the toString text of a value class: appends the last field and the closing suffix.
 */
public final class ToStringHelper {
    private ToStringHelper() {
    }

    public static String appendValue(StringBuilder builder, int value, String suffix) {
        // Example: a builder holding "Point{x=" with value 3 and suffix "}" returns "Point{x=3}".
        return builder.append(value).append(suffix).toString();
    }

    public static String appendIntAndString(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String finish(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendWithSuffix(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendAndBuild(StringBuilder builder, String value, String suffix) {
        // A null value or null suffix is appended as the text "null".
        return builder.append(value).append(suffix).toString();
    }
}
