package app.format;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Small string and statement helpers shared by the generated-style code.
 */
public final class StatementBindingHelper {
    private StatementBindingHelper() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Appends the float and then the text, and returns the whole string (the data classes' toString).
     */
    public static String appendFloatAndString(StringBuilder builder, float value, String text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }

    /**
     * Binds NULL to each of the given 1-based indexes.
     */
    public static void bindNulls(SupportSQLiteStatement statement, int... indexes) {
        for (int index : indexes) {
            statement.bindNull(index);
        }
    }
}
